package com.Mironix.SelfieStar.utility;

/**
 * A pair of callbacks, one for an item tap and one for a selection change, each given the item.
 */
public interface ICallBackClick {
    void onClick(Object object);

    void onLongClick(Object object);
}
