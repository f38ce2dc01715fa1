// Stand-in for the Google Mobile Ads SDK's ad error (outside code that can't be had here); the code reads nothing of it.
package z1;

public class b_2 {
}
