// The host's part of a run or a test (on a phone, the phone's): the Android keystore stand-in is
// registered and the stand-in server is started, with the app's service settings pointed at it.
package standin;

public final class Host {

    public static void start() {
        try {
            AndroidKeyStoreStandIn.register();
            StandInServer.start();
        } catch (Exception e) {
            throw new IllegalStateException("The host could not start", e);
        }
    }
}
