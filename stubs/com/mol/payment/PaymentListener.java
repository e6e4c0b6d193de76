// Stand-in for MOL Points' PaymentListener (MOL's billing SDK, not served here): gets the result bundle of a request.
package com.mol.payment;

import android.os.Bundle;

public interface PaymentListener {

    void onBack(int request, Bundle results);
}
