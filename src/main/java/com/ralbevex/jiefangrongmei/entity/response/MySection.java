/*
 * Wraps DiningMenuBean.Menus entries as section-list items: one constructor builds a header row,
 * the other a content row.
 */
package com.ralbevex.jiefangrongmei.entity.response;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<DiningMenuBean.Menus> {

    public MySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MySection(DiningMenuBean.Menus menus) {
        super(menus);
    }
}
