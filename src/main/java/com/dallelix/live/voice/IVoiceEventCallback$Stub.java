package com.dallelix.live.voice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving-side base; subclasses implement dispatchVoice and are handed out as binders.
 */
public abstract class IVoiceEventCallback$Stub extends Binder implements IVoiceEventCallback {
   private static final String DESCRIPTOR = "com.dallelix.live.voice.IVoiceEventCallback";
   static final int TRANSACTION_dispatchVoice = 1;

   public IVoiceEventCallback$Stub() {
      this.attachInterface(this, "com.dallelix.live.voice.IVoiceEventCallback");
   }

   /**
    * Returns the local object directly when the binder lives in this process, otherwise wraps it
    * in a proxy; null stays null.
    */
   public static IVoiceEventCallback asInterface(IBinder obj) {
      if (obj == null) {
         return null;
      } else {
         IInterface iin = obj.queryLocalInterface("com.dallelix.live.voice.IVoiceEventCallback");
         return iin != null && iin instanceof IVoiceEventCallback ? (IVoiceEventCallback)iin : new IVoiceEventCallback$Stub$Proxy(obj);
      }
   }

   public IBinder asBinder() {
      return this;
   }

   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch(code) {
      // Must read fields in the same order the proxy wrote them: token, presence flag, event.
      case 1:
         data.enforceInterface("com.dallelix.live.voice.IVoiceEventCallback");
         VoiceEvent _arg0;
         if (0 != data.readInt()) {
            _arg0 = VoiceEvent.CREATOR.createFromParcel(data);
         } else {
            _arg0 = null;
         }

         boolean _result = this.dispatchVoice(_arg0);
         reply.writeNoException();
         reply.writeInt(_result ? 1 : 0);
         return true;
      // Interface-descriptor query code; answered with the descriptor string only.
      case 1598968902:
         reply.writeString("com.dallelix.live.voice.IVoiceEventCallback");
         return true;
      default:
         return super.onTransact(code, data, reply, flags);
      }
   }

   /**
    * Only the first non-null implementation is kept; later calls return false and change nothing.
    */
   public static boolean setDefaultImpl(IVoiceEventCallback impl) {
      if (IVoiceEventCallback$Stub$Proxy.sDefaultImpl == null && impl != null) {
         IVoiceEventCallback$Stub$Proxy.sDefaultImpl = impl;
         return true;
      } else {
         return false;
      }
   }

   public static IVoiceEventCallback getDefaultImpl() {
      return IVoiceEventCallback$Stub$Proxy.sDefaultImpl;
   }
}
