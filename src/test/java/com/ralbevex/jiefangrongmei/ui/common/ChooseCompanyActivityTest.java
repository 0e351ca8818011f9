/*
 * Tests ChooseCompanyActivity. open logs in and waits for a known company row. rows counts the
 * adapter's items rather than laid-out children, so it covers every loaded company. One test
 * checks that a tapped row finishes the screen with RESULT_OK and the company's id and name
 * extras. The other checks that a blank search shows a message and leaves the list unchanged,
 * while a padded search term narrows the list to one match.
 */
package com.ralbevex.jiefangrongmei.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;

import org.junit.Test;

import static com.ralbevex.jiefangrongmei.ui.activity.RegistrationListTest.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choose the company to visit: the park's companies, search by name, the pick handed back. */
public class ChooseCompanyActivityTest extends AppTestCase {

    private static ChooseCompanyActivity open() {
        loginAs("token-visitor-2", "2");
        ChooseCompanyActivity chooser = start(ChooseCompanyActivity.class);
        waitFor("the companies", () -> rowWithText(chooser, R.id.recycler_company, "远山设计工作室") != null);
        return chooser;
    }

    private static int rows(Activity activity) {
        // The adapter's count includes rows that are not laid out, which rowWithText would miss.
        return ((RecyclerView) activity.findViewById(R.id.recycler_company)).getAdapter().getItemCount();
    }

    @Test
    public void pickIsHandedBackWithItsIdAndName() {
        ChooseCompanyActivity chooser = open();
        // Three companies are loaded before any search.
        assertEquals(3, rows(chooser));
        rowWithText(chooser, R.id.recycler_company, "青禾文化传媒有限公司").performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        Intent picked = shadowOf(chooser).getResultIntent();
        assertEquals("102", picked.getStringExtra("id"));
        assertEquals("青禾文化传媒有限公司", picked.getStringExtra("name"));
    }

    @Test
    public void searchByNameAndAnEmptySearchAsksForOne() {
        ChooseCompanyActivity chooser = open();
        // A term of spaces only counts as no term: a message is shown and the three rows remain.
        type(chooser, R.id.edit_search, "  ");
        click(chooser, R.id.tv_search);
        waitForToast("请输入公司名称");
        assertEquals(3, rows(chooser));
        // The term is given with spaces around it and must still narrow the list to the one
        // matching company.
        type(chooser, R.id.edit_search, " 设计 ");
        click(chooser, R.id.tv_search);
        waitFor("the search", () -> rows(chooser) == 1);
        assertTrue(rowWithText(chooser, R.id.recycler_company, "远山设计工作室") != null);
    }
}
