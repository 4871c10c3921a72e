/*
 * Binder handed out by the service's onBind that serves remote clients. invoke unpacks a request
 * bundle and, only for target 10001 with operation 20001, reads a VoiceEvent and has the service
 * offer it to the registered callbacks. The callback register and unregister calls go straight to
 * the service's RemoteCallbackList, which is the list that broadcast walks.
 */
package com.dallelix.live.voice.service;

import android.os.Bundle;

import com.dallelix.live.voice.IVoiceEventCallback;
import com.dallelix.live.voice.IVoiceService;
import com.dallelix.live.voice.VoiceEvent;

import java.lang.ref.WeakReference;

class VoiceBinder extends IVoiceService.Stub {
    final VoiceService service;
    /**
     * Every call into the service from this binder goes through this reference.
     */
    private WeakReference<VoiceService> weakReference;

    VoiceBinder(VoiceService service) {
        this.service = service;
        weakReference = new WeakReference<VoiceService>(service);
    }

    @Override
    public Bundle invoke(Bundle bundle) {
        // Result code 1 is returned for unsupported requests, 0 on success
        Bundle result = VoiceUtils.createResultBundle(1);
        if (null != bundle) {
            // getParcelable needs a class loader that can find VoiceEvent to unmarshal it from the
            // bundle.
            bundle.setClassLoader(VoiceEvent.class.getClassLoader());
            int target = ParamsHelper.parseOperationTarget(bundle);
            int oper = ParamsHelper.parseOperationType(bundle);
            switch (target) {
                case 10001:
                    switch (oper) {
                        case 20001: {
                            VoiceEvent event = bundle.getParcelable(VoiceUtils.EXTRA_RESULT_DATA_VALUE);
                            boolean isConsumer = VoiceService.dispatchVoice(weakReference.get(), event);
                            // Success code 0 carries whether any callback consumed the event, so a
                            // consuming callback yields 0 plus true.
                            result = VoiceUtils.createResultBundle(0, isConsumer);
                            break;
                        }
                    }
                    break;
            }
        }
        // A null bundle, or any other target or operation, returns the code-1 bundle built at the
        // start.
        return result;
    }

    @Override
    public void registerCallback(IVoiceEventCallback listener) {
        VoiceService.getRemoteCallbackList(weakReference.get()).register(listener);
    }

    @Override
    public void unregisterCallback(IVoiceEventCallback listener) {
        VoiceService.getRemoteCallbackList(weakReference.get()).unregister(listener);
    }

}
