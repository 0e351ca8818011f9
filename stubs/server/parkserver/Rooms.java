// Stand-in for the park's server: rooms, bookings, performances and their orders.
package parkserver;

import com.google.gson.JsonObject;

public class Rooms {

    Rooms(ParkServer server, JsonObject data) {
    }
}
