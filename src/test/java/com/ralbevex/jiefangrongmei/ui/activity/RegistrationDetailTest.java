/*
 * Checks that tapping a row in the registration list opens RegistrationDetailActivity for that
 * row. For each name-and-state pair, the test clicks the row holding the name and takes the Intent
 * the click started. It starts the detail screen from that Intent and compares the name and state
 * views. Only the first pair's detail is also searched for its phone, ID number, party size,
 * company, purpose and visit time.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;

import org.junit.Test;

import static com.ralbevex.jiefangrongmei.ui.activity.RegistrationListTest.openList;
import static com.ralbevex.jiefangrongmei.ui.activity.RegistrationListTest.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A registration's detail, opened from the list: its fields and each state. */
public class RegistrationDetailTest extends AppTestCase {

    @Test
    public void detailShowsTheRegistrationAndItsState() {
        RegistrationListActivity list = openList();
        // Each pair holds the name shown in a row and the exact state text its detail must show.
        // The five pairs cover five different states.
        String[][] states = {{"陈静", "审核通过，区域已开放通行"}, {"李明", "审核中"}, {"王芳", "审核通过，请上传照片"},
                {"吴涛", "审核未通过"}, {"周敏", "已失效"}};
        for (String[] state : states) {
            rowWithText(list, R.id.recyclerView, state[0]).performClick();
            // The click only records the Intent, so the test starts the detail screen itself with
            // that Intent. The detail then reads exactly the extras the list put in.
            Intent intent = waitForStarted(list);
            assertEquals(RegistrationDetailActivity.class.getName(), intent.getComponent().getClassName());
            RegistrationDetailActivity detail = start(RegistrationDetailActivity.class, intent);
            assertEquals(state[0], ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
            assertEquals(state[1], ((TextView) detail.findViewById(R.id.tv_state)).getText().toString());
            // The remaining fields are checked for one registration only. They are matched with
            // contains over all the screen's text, so a value may sit in any view.
            if (state[0].equals("陈静")) {
                for (String field : new String[]{"13900000013", "110101199203033456", "3人", "青禾文化传媒有限公司",
                        "商务洽谈", "2024-05-07 10:30:00"}) {
                    assertTrue(field, texts(detail).contains(field));
                }
            }
        }
    }
}
