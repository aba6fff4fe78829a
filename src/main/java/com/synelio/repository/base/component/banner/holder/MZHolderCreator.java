package com.synelio.repository.base.component.banner.holder;

/**
 * Hands {@link com.synelio.repository.base.component.banner.MZBannerView} a holder for each page
 * it creates.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
