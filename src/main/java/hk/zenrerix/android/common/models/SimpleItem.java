/*
 * Abstract Parcelable base for model items; it declares no members itself.
 */
package hk.zenrerix.android.common.models;

import android.os.Parcelable;

public abstract class SimpleItem implements Parcelable {
}
