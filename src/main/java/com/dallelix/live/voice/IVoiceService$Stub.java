package com.dallelix.live.voice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service-side base; subclasses implement invoke and callback registration.
 */
public abstract class IVoiceService$Stub extends Binder implements IVoiceService {
   private static final String DESCRIPTOR = "com.dallelix.live.voice.IVoiceService";
   /**
    * Transaction codes are positional and must stay identical on both sides.
    */
   static final int TRANSACTION_invoke = 1;
   static final int TRANSACTION_registerCallback = 2;
   static final int TRANSACTION_unregisterCallback = 3;

   public IVoiceService$Stub() {
      this.attachInterface(this, "com.dallelix.live.voice.IVoiceService");
   }

   public static IVoiceService asInterface(IBinder obj) {
      if (obj == null) {
         return null;
      } else {
         IInterface iin = obj.queryLocalInterface("com.dallelix.live.voice.IVoiceService");
         // Same-process callers get the implementation itself, so no parceling happens for them.
         return iin != null && iin instanceof IVoiceService ? (IVoiceService)iin : new IVoiceService$Stub$Proxy(obj);
      }
   }

   public IBinder asBinder() {
      return this;
   }

   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch(code) {
      case 1:
         data.enforceInterface("com.dallelix.live.voice.IVoiceService");
         Bundle _arg0;
         if (0 != data.readInt()) {
            _arg0 = Bundle.CREATOR.createFromParcel(data);
         } else {
            _arg0 = null;
         }

         Bundle _result = this.invoke(_arg0);
         reply.writeNoException();
         // The result is written before the argument, matching the order the proxy reads them.
         if (_result != null) {
            reply.writeInt(1);
            // Flag value 1 marks these writes as return values.
            _result.writeToParcel(reply, 1);
         } else {
            reply.writeInt(0);
         }

         // The argument Bundle is echoed back so changes the service made to it reach the caller.
         if (_arg0 != null) {
            reply.writeInt(1);
            _arg0.writeToParcel(reply, 1);
         } else {
            reply.writeInt(0);
         }

         return true;
      case 2:
         data.enforceInterface("com.dallelix.live.voice.IVoiceService");
         // The incoming binder is wrapped as a callback proxy, or null if none was sent.
         this.registerCallback(IVoiceEventCallback$Stub.asInterface(data.readStrongBinder()));
         reply.writeNoException();
         return true;
      case 3:
         data.enforceInterface("com.dallelix.live.voice.IVoiceService");
         this.unregisterCallback(IVoiceEventCallback$Stub.asInterface(data.readStrongBinder()));
         reply.writeNoException();
         return true;
      case 1598968902:
         reply.writeString("com.dallelix.live.voice.IVoiceService");
         return true;
      default:
         return super.onTransact(code, data, reply, flags);
      }
   }

   /**
    * Write-once: replacing a set default is refused.
    */
   public static boolean setDefaultImpl(IVoiceService impl) {
      if (IVoiceService$Stub$Proxy.sDefaultImpl == null && impl != null) {
         IVoiceService$Stub$Proxy.sDefaultImpl = impl;
         return true;
      } else {
         return false;
      }
   }

   public static IVoiceService getDefaultImpl() {
      return IVoiceService$Stub$Proxy.sDefaultImpl;
   }
}
