/*
 * Ignores dialog button presses, leaving any closing to the dialog itself.
 */
package com.pellalio.emoneyideas.activities;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
