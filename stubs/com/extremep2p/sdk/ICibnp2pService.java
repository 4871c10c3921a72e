// Stand-in for the P2P SDK's service interface (com.extremep2p.sdk.ICibnp2pService), which is not on
// Maven Central. Only the members the app calls; the service lives in the app's own process.
package com.extremep2p.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICibnp2pService extends IInterface {

    /**
     * Returns the address the player opens for a p2ptv:// url, starting at startSec (epoch seconds).
     */
    String getP2pUrl(String url, int startSec) throws RemoteException;

    /**
     * Sets the host the P2P configuration is read from.
     */
    void setP2pConf(String host) throws RemoteException;

    void stopPlay() throws RemoteException;

    void killService() throws RemoteException;

    abstract class Stub extends Binder implements ICibnp2pService {
        private static final String DESCRIPTOR = "com.extremep2p.sdk.ICibnp2pService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service is bound in the same process, so the binder is the service's own stub.
         */
        public static ICibnp2pService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ICibnp2pService ? (ICibnp2pService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
