package d;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

// Plays appcompat's AlertController button state for app.cadastre.map.ClickActionHandler mode 5: o/s/w = positive/negative/neutral buttons, q/u/y = their messages, P = the dialog's handler, b = the dialog.
public class k_2 {
    public Button o;
    public Message q;
    public Button s;
    public Message u;
    public Button w;
    public Message y;
    public Handler P;
    public Object b;
}
