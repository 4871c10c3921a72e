package com.dallelix.live.voice;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IVoiceService$Stub$Proxy implements IVoiceService {
   private IBinder mRemote;
   public static IVoiceService sDefaultImpl;

   IVoiceService$Stub$Proxy(IBinder remote) {
      this.mRemote = remote;
   }

   public IBinder asBinder() {
      return this.mRemote;
   }

   public String getInterfaceDescriptor() {
      return "com.dallelix.live.voice.IVoiceService";
   }

   public Bundle invoke(Bundle args) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      Bundle _result;
      try {
         _data.writeInterfaceToken("com.dallelix.live.voice.IVoiceService");
         if (args != null) {
            _data.writeInt(1);
            args.writeToParcel(_data, 0);
         } else {
            _data.writeInt(0);
         }

         // The reply is read normally when the call went through or no default implementation
         // exists; otherwise the default handles it below.
         if (this.mRemote.transact(1, _data, _reply, 0) || IVoiceService$Stub.getDefaultImpl() == null) {
            _reply.readException();
            // First flag says whether a result Bundle follows.
            if (0 != _reply.readInt()) {
               _result = Bundle.CREATOR.createFromParcel(_reply);
            } else {
               _result = null;
            }

            // Second flag carries back the argument Bundle as the service left it, copied into the
            // caller's args. The flag is only non-zero when the service received a non-null
            // argument.
            if (0 != _reply.readInt()) {
               args.readFromParcel(_reply);
            }

            return _result;
         }

         _result = IVoiceService$Stub.getDefaultImpl().invoke(args);
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return _result;
   }

   public void registerCallback(IVoiceEventCallback callback) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      try {
         _data.writeInterfaceToken("com.dallelix.live.voice.IVoiceService");
         // A null callback is sent as a null binder rather than failing here.
         _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
         if (!this.mRemote.transact(2, _data, _reply, 0) && IVoiceService$Stub.getDefaultImpl() != null) {
            IVoiceService$Stub.getDefaultImpl().registerCallback(callback);
            return;
         }

         _reply.readException();
      } finally {
         _reply.recycle();
         _data.recycle();
      }

   }

   public void unregisterCallback(IVoiceEventCallback callback) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      try {
         _data.writeInterfaceToken("com.dallelix.live.voice.IVoiceService");
         _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
         if (!this.mRemote.transact(3, _data, _reply, 0) && IVoiceService$Stub.getDefaultImpl() != null) {
            IVoiceService$Stub.getDefaultImpl().unregisterCallback(callback);
            return;
         }

         _reply.readException();
      } finally {
         _reply.recycle();
         _data.recycle();
      }

   }
}
