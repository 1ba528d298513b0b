// Stand-in for the Matisse picker library's selection spec (Matisse is not served here). Only the
// mime types (i) and the most selectable (h) are read, by the MatisseActivity stand-in.
package jc;

import com.zhihu.matisse.MimeType;

import java.util.List;
import java.util.Set;

public final class h_2 {
    public Set<MimeType> i;
    public int m;
    public int j;
    public boolean d;
    public int h;
    public boolean k;
    public boolean a;
    public List<Object> e;
    public boolean b;
    public int l;
    public int f;
    public float n;
    public hc.a_2 g;

    /** Holds the one shared spec. */
    public static final class a_2 {
        public static final h_2 a = new h_2();
    }
}
