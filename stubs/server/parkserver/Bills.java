// Stand-in for the park's server: water, electricity and property bills, payment and the wallet.
package parkserver;

import com.google.gson.JsonObject;

public class Bills {

    Bills(ParkServer server, JsonObject data) {
    }
}
