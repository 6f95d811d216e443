// Stand-in for the MANGOPAY Android SDK (not served here): hears how a card registration ended.
package com.mangopay.android.sdk;

import com.mangopay.android.sdk.model.CardRegistration;
import com.mangopay.android.sdk.model.exception.MangoException;

public interface Callback {
    void success(CardRegistration cardRegistration);

    void failure(MangoException error);
}
