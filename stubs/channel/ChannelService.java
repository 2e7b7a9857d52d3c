// Stand-in for the channel's sign-in and billing service: sign-in gives a token made for that call, billing answers
// unpaid unless a test's own call sets it paid, and it keeps the role's data that the game submits.
package channel;

import android.app.Activity;

import java.util.UUID;

import SDK.API.GameUserData;
import SDK.API.PayData;

public class ChannelService {
    private static Activity sActivity;
    private static boolean sPaid = false;
    public static GameUserData role;

    public static void init(Activity activity) {
        sActivity = activity;
    }

    public static String login() {
        if (sActivity == null)
            throw new IllegalStateException("channel not set up");
        return UUID.randomUUID().toString();
    }

    public static void logout() {
    }

    public static boolean pay(PayData payData) {
        return sPaid;
    }

    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public static void submitRole(GameUserData data) {
        role = data;
    }
}
