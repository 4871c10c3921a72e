/*
 * Defines a Binder interface with three calls: invoke, which sends a Bundle and gets a Bundle
 * back, and calls to register and unregister an IVoiceEventCallback. Stub.asInterface returns the
 * local object in the same process and otherwise a Proxy that parcels each call under its
 * transaction code. On the service side, onTransact unpacks the call, runs the abstract method and
 * writes the reply. invoke's argument travels both ways: the service sends its args back after the
 * result, and Proxy copies them into the caller's Bundle. Callbacks cross as binders and are
 * rebuilt with IVoiceEventCallback.Stub.asInterface.
 */
package com.dallelix.live.voice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IVoiceService extends IInterface {
    Bundle invoke(Bundle args) throws RemoteException;

    void registerCallback(IVoiceEventCallback callback) throws RemoteException;

    void unregisterCallback(IVoiceEventCallback callback) throws RemoteException;

public class Default implements IVoiceService {
   public Bundle invoke(Bundle args) {
      return null;
   }

   public void registerCallback(IVoiceEventCallback callback) {
   }

   public void unregisterCallback(IVoiceEventCallback callback) {
   }

   public IBinder asBinder() {
      return null;
   }
}

public abstract class Stub extends Binder implements IVoiceService {
   private static final String DESCRIPTOR = "com.dallelix.live.voice.IVoiceService";
   /**
    * These codes must match on both sides; a code the service does not know falls through to
    * Binder's own handling.
    */
   static final int TRANSACTION_invoke = 1;
   static final int TRANSACTION_registerCallback = 2;
   static final int TRANSACTION_unregisterCallback = 3;

   public Stub() {
      this.attachInterface(this, DESCRIPTOR);
   }

   public static IVoiceService asInterface(IBinder obj) {
      if (obj == null) {
         return null;
      } else {
         IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
         return iin != null && iin instanceof IVoiceService ? (IVoiceService)iin : new Stub.Proxy(obj);
      }
   }

   public IBinder asBinder() {
      return this;
   }

   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch(code) {
      case TRANSACTION_invoke:
         data.enforceInterface(DESCRIPTOR);
         Bundle _arg0;
         if (0 != data.readInt()) {
            _arg0 = Bundle.CREATOR.createFromParcel(data);
         } else {
            _arg0 = null;
         }

         // The reply order is fixed and mirrored by Proxy.invoke: the exception header, then a
         // flag and the result, then a flag and the args as they stand after the call.
         Bundle _result = this.invoke(_arg0);
         reply.writeNoException();
         if (_result != null) {
            reply.writeInt(1);
            _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
         } else {
            reply.writeInt(0);
         }

         if (_arg0 != null) {
            reply.writeInt(1);
            _arg0.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
         } else {
            reply.writeInt(0);
         }

         return true;
      case TRANSACTION_registerCallback:
         data.enforceInterface(DESCRIPTOR);
         // A null binder in the parcel gives a null callback, because asInterface returns null for
         // null.
         this.registerCallback(IVoiceEventCallback.Stub.asInterface(data.readStrongBinder()));
         reply.writeNoException();
         return true;
      case TRANSACTION_unregisterCallback:
         data.enforceInterface(DESCRIPTOR);
         this.unregisterCallback(IVoiceEventCallback.Stub.asInterface(data.readStrongBinder()));
         reply.writeNoException();
         return true;
      case INTERFACE_TRANSACTION:
         reply.writeString(DESCRIPTOR);
         return true;
      default:
         return super.onTransact(code, data, reply, flags);
      }
   }

   public static boolean setDefaultImpl(IVoiceService impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
         Stub.Proxy.sDefaultImpl = impl;
         return true;
      } else {
         return false;
      }
   }

   public static IVoiceService getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
   }

private static class Proxy implements IVoiceService {
   private IBinder mRemote;
   public static IVoiceService sDefaultImpl;

   Proxy(IBinder remote) {
      this.mRemote = remote;
   }

   public IBinder asBinder() {
      return this.mRemote;
   }

   public String getInterfaceDescriptor() {
      return DESCRIPTOR;
   }

   public Bundle invoke(Bundle args) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      Bundle _result;
      try {
         _data.writeInterfaceToken(DESCRIPTOR);
         if (args != null) {
            _data.writeInt(1);
            args.writeToParcel(_data, 0);
         } else {
            _data.writeInt(0);
         }

         // The normal path runs when the remote handled the call or no default exists;
         // readException rethrows any exception the service reported before a value is read.
         if (this.mRemote.transact(Stub.TRANSACTION_invoke, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
            _reply.readException();
            if (0 != _reply.readInt()) {
               _result = Bundle.CREATOR.createFromParcel(_reply);
            } else {
               _result = null;
            }

            // A set flag means the service sent the args back, and they are read into the caller's
            // own Bundle, so invoke may change the Bundle the caller passed in.
            if (0 != _reply.readInt()) {
               args.readFromParcel(_reply);
            }

            return _result;
         }

         // This line is reached only when transact reported the code as unhandled and a default is
         // set; the default gets the original args.
         _result = Stub.getDefaultImpl().invoke(args);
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
         _data.writeInterfaceToken(DESCRIPTOR);
         // A null callback is sent as a null binder, so the service side calls registerCallback
         // with null.
         _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
         if (!this.mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
            Stub.getDefaultImpl().registerCallback(callback);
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
         _data.writeInterfaceToken(DESCRIPTOR);
         _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
         if (!this.mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
            Stub.getDefaultImpl().unregisterCallback(callback);
            return;
         }

         _reply.readException();
      } finally {
         _reply.recycle();
         _data.recycle();
      }

   }
}
}
}
