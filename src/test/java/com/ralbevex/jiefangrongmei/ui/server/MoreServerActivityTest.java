/*
 * Logs in, starts the more-services screen, clicks each tile in turn and checks that it launches
 * the matching activity. The tiles and screens arrays pair up by index, so they must keep the same
 * order and length.
 */
package com.ralbevex.jiefangrongmei.ui.server;

import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.ui.server.bar.BarActivity;
import com.ralbevex.jiefangrongmei.ui.server.gym.GymActivity;
import com.ralbevex.jiefangrongmei.ui.server.pile.ChargingPileActivity;
import com.ralbevex.jiefangrongmei.ui.server.powerbank.PowerBankActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** More services: each tile opens its service. */
public class MoreServerActivityTest extends AppTestCase {

    @Test
    public void eachTileOpensItsService() {
        loginAs("token-enterprise-1", "1");
        MoreServerActivity a = start(MoreServerActivity.class);
        int[] tiles = {R.id.fl_bar, R.id.fl_fitness, R.id.fl_charging_pile, R.id.fl_power_bank};
        Class<?>[] screens = {BarActivity.class, GymActivity.class, ChargingPileActivity.class, PowerBankActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(a, tiles[i]);
            assertEquals(screens[i].getName(), waitForStarted(a).getComponent().getClassName());
        }
    }
}
