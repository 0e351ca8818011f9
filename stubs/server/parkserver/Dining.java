// Stand-in for the park's server: the canteens and bars, their menus and orders.
package parkserver;

import com.google.gson.JsonObject;

public class Dining {

    Dining(ParkServer server, JsonObject data) {
    }
}
