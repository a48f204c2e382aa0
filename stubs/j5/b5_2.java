// Stand-in for an analytics interface under a shrunk name.
package j5;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface b5_2 {
    String a();
    void b(String value);
    void c(String first, String second, Bundle bundle);
    List d(String first, String second);
    Map e(String first, String second, boolean flag);
    void f(String value);
    String g();
    int h(String value);
    String i();
    void j(Bundle bundle);
    void k(String first, String second, Bundle bundle);
    long l();
    String m();
}
