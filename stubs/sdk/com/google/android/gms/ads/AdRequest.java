// Stand-in for the Google Mobile Ads SDK's ad request and its builder (outside code that can't be had here).
package z1;

public class h_2 {
    public static class a_2 {
        public h_2 g() {
            return new h_2();
        }
    }
}
