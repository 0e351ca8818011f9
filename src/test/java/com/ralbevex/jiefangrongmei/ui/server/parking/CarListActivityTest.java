/*
 * Checks the plate list of user 1, logged in before each test. Adding a plate shows it beside the
 * existing one and grows services.vehicles; empty, malformed or repeated input is refused with a
 * toast and leaves the single stored plate alone.
 */
package com.ralbevex.jiefangrongmei.ui.server.parking;

import com.google.gson.JsonArray;
import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Vehicles: my plates, add a plate. */
public class CarListActivityTest extends AppTestCase {

    @Before
    public void logIn() {
        loginAs("token-enterprise-1", "1");
    }

    private static JsonArray vehicles() {
        return server.data.getAsJsonObject("services").getAsJsonArray("vehicles");
    }

    @Test
    public void anAddedPlateShowsInTheList() {
        CarListActivity cars = start(CarListActivity.class);
        waitFor("my plates", () -> texts(cars).contains("京A12345"));
        // The plate is typed with a lowercase letter and expected back uppercased in the list.
        type(cars, R.id.edit_number_plate, "京b66666");
        click(cars, R.id.tv_add);
        waitFor("the new plate", () -> texts(cars).contains("京B66666"));
        assertTrue(texts(cars).contains("京A12345"));
        assertEquals(2, vehicles().size());
    }

    @Test
    public void anEmptyOrMalformedOrRepeatedPlateIsNotAdded() {
        CarListActivity cars = start(CarListActivity.class);
        waitFor("my plates", () -> texts(cars).contains("京A12345"));
        click(cars, R.id.tv_add);
        waitForToast("请输入车牌号");
        type(cars, R.id.edit_number_plate, "A123");
        click(cars, R.id.tv_add);
        waitForToast("车牌号格式不正确");
        // Repeating the existing plate is caught as a duplicate, so the count stays at 1.
        type(cars, R.id.edit_number_plate, "京A12345");
        click(cars, R.id.tv_add);
        waitForToast("该车牌已添加");
        assertEquals(1, vehicles().size());
    }
}
