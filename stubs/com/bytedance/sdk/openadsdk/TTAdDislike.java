// Stand-in for the Toutiao (bytedance open ad) SDK (no registry here serves it): only what the adapters use.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {

        void onSelected(int position, String value);

        void onCancel();
    }
}
