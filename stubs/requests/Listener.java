// Stand-in for the Fyber offerwall SDK's request callback (imported by this tree as requests.Listener): receives the offerwall intent or the request error.
package requests;

import android.content.Intent;

public interface Listener {
    void onIntent(Intent intent);

    void onRequestError(Continuation error);
}
