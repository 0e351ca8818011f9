// Stand-in for the park's server: the gym, charging piles, power banks and vehicles.
package parkserver;

import com.google.gson.JsonObject;

public class Services {

    Services(ParkServer server, JsonObject data) {
    }
}
