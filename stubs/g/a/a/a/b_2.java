// Stand-in for a colour picker dialog library, which is not served: the picker's listener type.
package g.a.a.a;

public class b_2 {

    /**
     * Told the colour that was tapped in the picker.
     */
    public interface a_2 {
        void a(int color);
    }
}
