package com.dallelix.live.voice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy that marshals calls into transactions on the remote binder.
 */
class IVoiceEventCallback$Stub$Proxy implements IVoiceEventCallback {
   private IBinder mRemote;
   /**
    * Shared by every proxy instance; set once through the stub's setDefaultImpl.
    */
   public static IVoiceEventCallback sDefaultImpl;

   IVoiceEventCallback$Stub$Proxy(IBinder remote) {
      this.mRemote = remote;
   }

   public IBinder asBinder() {
      return this.mRemote;
   }

   public String getInterfaceDescriptor() {
      return "com.dallelix.live.voice.IVoiceEventCallback";
   }

   public boolean dispatchVoice(VoiceEvent event) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      boolean _result;
      label87: {
         try {
            // The token must match the descriptor the stub enforces, or the receiving side rejects
            // the call.
            _data.writeInterfaceToken("com.dallelix.live.voice.IVoiceEventCallback");
            // A leading 1 or 0 flags whether an event follows, so null survives the trip.
            if (event != null) {
               _data.writeInt(1);
               event.writeToParcel(_data, 0);
            } else {
               _data.writeInt(0);
            }

            // When transact returns false and a default implementation is set, the call is
            // answered locally instead and the reply is never read.
            if (!this.mRemote.transact(1, _data, _reply, 0) && IVoiceEventCallback$Stub.getDefaultImpl() != null) {
               _result = IVoiceEventCallback$Stub.getDefaultImpl().dispatchVoice(event);
               break label87;
            }

            _reply.readException();
            // Any non-zero int reads as true, mirroring the stub writing 1 or 0.
            _result = 0 != _reply.readInt();
         } finally {
            // Both parcels are recycled on every path, including exceptions thrown by
            // readException.
            _reply.recycle();
            _data.recycle();
         }

         return _result;
      }

      return _result;
   }
}
