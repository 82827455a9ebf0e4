package com.soltatia.doctor.ui.home;

import io.reactivex.functions.Consumer;

class QrCodePermissionConsumer implements Consumer<Boolean> {
    QrCodePermissionConsumer(HomeFragment mFragment){
        fragment = mFragment;
    }
    final HomeFragment fragment;
    @Override
    public void accept(Boolean aBool) throws Exception {
        if (aBool){
            fragment.openQrCode();
        }
    }
}
