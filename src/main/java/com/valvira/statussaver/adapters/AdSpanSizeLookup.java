package com.valvira.statussaver.adapters;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * This SpanSizeLookup delegates ad positions to the delegate and
 * returns 1 for every other position.
 */
class AdSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

  /** The span size lookup previously set on the grid layout manager. */
  final GridLayoutManager.SpanSizeLookup delegate;

  /** The adapter. */
  final NativeAdAdapter adapter;

  AdSpanSizeLookup(NativeAdAdapter adapter, GridLayoutManager.SpanSizeLookup delegate) {
    this.adapter = adapter;
    this.delegate = delegate;
  }

  @Override
  public int getSpanSize(int position) {
    // Ad positions take whatever span the earlier lookup reports, and every content item spans
    // exactly one column.
    return adapter.isAdPosition(position) ? delegate.getSpanSize(position) : 1;
  }
}
