/*
 * Defines a one-method Binder interface that delivers a VoiceEvent across processes and returns a
 * boolean. Proxy writes the event into a Parcel and sends it under TRANSACTION_dispatchVoice.
 * Stub.onTransact on the receiving side reads it back, calls dispatchVoice and writes the answer,
 * so both sides must agree on the descriptor, the code and the field order. asInterface chooses
 * between the local object and a new Proxy. A default implementation, which can be set once per
 * process, answers calls that the remote side leaves unhandled.
 */
package com.dallelix.live.voice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVoiceEventCallback extends IInterface {
    boolean dispatchVoice(VoiceEvent event) throws RemoteException;

public class Default implements IVoiceEventCallback {
   public boolean dispatchVoice(VoiceEvent event) {
      return false;
   }

   public IBinder asBinder() {
      return null;
   }
}

public abstract class Stub extends Binder implements IVoiceEventCallback {
   private static final String DESCRIPTOR = "com.dallelix.live.voice.IVoiceEventCallback";
   static final int TRANSACTION_dispatchVoice = 1;

   public Stub() {
      this.attachInterface(this, DESCRIPTOR);
   }

   public static IVoiceEventCallback asInterface(IBinder obj) {
      if (obj == null) {
         return null;
      } else {
         IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
         // A caller in the same process gets the object itself, so its calls skip parceling; any
         // other binder is wrapped in a new Proxy on each call.
         return iin != null && iin instanceof IVoiceEventCallback ? (IVoiceEventCallback)iin : new Stub.Proxy(obj);
      }
   }

   public IBinder asBinder() {
      return this;
   }

   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch(code) {
      case TRANSACTION_dispatchVoice:
         data.enforceInterface(DESCRIPTOR);
         VoiceEvent _arg0;
         // A leading int flag tells whether an event follows; 0 means the caller passed null, so
         // the implementation must accept a null event.
         if (0 != data.readInt()) {
            _arg0 = VoiceEvent.CREATOR.createFromParcel(data);
         } else {
            _arg0 = null;
         }

         boolean _result = this.dispatchVoice(_arg0);
         reply.writeNoException();
         reply.writeInt(_result ? 1 : 0);
         return true;
      case INTERFACE_TRANSACTION:
         reply.writeString(DESCRIPTOR);
         return true;
      default:
         return super.onTransact(code, data, reply, flags);
      }
   }

   /**
    * Only the first non-null implementation is kept; later calls return false and leave it in
    * place.
    */
   public static boolean setDefaultImpl(IVoiceEventCallback impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
         Stub.Proxy.sDefaultImpl = impl;
         return true;
      } else {
         return false;
      }
   }

   public static IVoiceEventCallback getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
   }

private static class Proxy implements IVoiceEventCallback {
   private IBinder mRemote;
   public static IVoiceEventCallback sDefaultImpl;

   Proxy(IBinder remote) {
      this.mRemote = remote;
   }

   public IBinder asBinder() {
      return this.mRemote;
   }

   public String getInterfaceDescriptor() {
      return DESCRIPTOR;
   }

   public boolean dispatchVoice(VoiceEvent event) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      boolean _result;
      try {
         _data.writeInterfaceToken(DESCRIPTOR);
         if (event != null) {
            _data.writeInt(1);
            event.writeToParcel(_data, 0);
         } else {
            _data.writeInt(0);
         }

         // transact returning false means the remote did not handle the code; only then, and only
         // when a default is set, the default's answer is returned instead of reading the reply.
         if (!this.mRemote.transact(Stub.TRANSACTION_dispatchVoice, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
            return Stub.getDefaultImpl().dispatchVoice(event);
         }

         _reply.readException();
         _result = 0 != _reply.readInt();
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return _result;
   }
}
}
}
