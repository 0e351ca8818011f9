// Stand-in for the park's server: visitor registrations.
package parkserver;

import com.google.gson.JsonObject;

public class Visitors {

    Visitors(ParkServer server, JsonObject data) {
    }
}
