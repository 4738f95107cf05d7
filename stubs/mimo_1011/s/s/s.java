// Stand-in for a MiMo SDK internal helper that unpacks ad view data; here the data comes back as it is (nothing is decoded).
package mimo_1011.s.s;

public class s {
    public static byte[] d(byte[] data, String key) {
        return data;
    }
}
