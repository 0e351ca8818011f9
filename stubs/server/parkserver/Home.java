// Stand-in for the park's server: the main tabs, news and the circle (home banner, notices, version, face enrolment, certification, circle posts and likes).
package parkserver;

import com.google.gson.JsonObject;

public class Home {

    Home(ParkServer server, JsonObject data) {
    }
}
