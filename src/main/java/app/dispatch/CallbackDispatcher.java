/*
 * Holds a case number and four untyped argument slots, and when run casts the slots back and
 * forwards them to one of many callbacks or inline routines, so a call and its arguments can be
 * packaged now and handed to an executor or handler to run later. Each typed constructor fixes the
 * case number and which slot each argument lands in, and run reads the slots back with that same
 * mapping, so a constructor and its case must change together. Most cases are one static call; the
 * transport scheduling, connection handling, queue building and audio release cases carry their
 * logic inline. All fields are final and set once.
 */
package app.dispatch;

import J0.K_2;

import K1.i;

import P4.w_2;

import Q3.h_2;

import T3.j;
import T3.k_2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.media3.session.legacy.MediaSessionCompat$QueueItem;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.a1;
import com.applovin.impl.h2_2;
import com.applovin.impl.l2_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.mediation.d_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.y1_2;
import com.applovin.impl.z1;
import com.applovin.sdk.AppLovinAd;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV2V4;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7;
import com.facebook.appevents.iap.InAppPurchaseUtils;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.google.ads.mediation.mintegral.MintegralMediationAdapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.rr;
import com.ironsource.sr;
import com.ironsource.yr;
import com.vungle.ads.internal.VungleInitializer;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;
import com.vungle.ads.internal.load.MraidJsLoader$downloadJs$1$2;
import com.vungle.ads.internal.model.AdPayload;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

import o0.C_2;

import org.json.JSONObject;

import r0.e_2;
import r0.n_2;

import s1.B0_2;
import s1.P0_2;
import s1.R0_2;
import s1.T0_2;
import s1.Y_2;
import s1.b1_2;
import s1.c0_2;
import s1.d0_2;
import s1.d1_2;
import s1.f0_2;
import s1.f_2;
import s1.h0_2;
import s1.j0_2;
import s1.p0_2;
import s1.p_2;
import s1.t_2;
import s1.x0_2;
import s1.z0_2;

import t1.B_2;

import x0.y_2;

/** Runs one of several deferred calls, picked by {@link #caseId}, on the arguments it was built with. */
public final class CallbackDispatcher implements Runnable {

    /**
     * Selects the branch in run: 0 through 28 have explicit cases, and any other value falls to
     * the default audio-release branch.
     */
    public final int caseId;
    /**
     * The slots are untyped and their meaning depends on caseId; arguments are not stored in
     * parameter order, e.g. case 0 keeps the listener in argD and the second string in argC.
     */
    public final Object argA;
    public final Object argB;
    public final Object argC;
    public final Object argD;

    /**
     * The caller must pass values whose runtime types match the casts of the chosen case, or run
     * throws ClassCastException; a null passes every cast and only fails where the target code
     * uses it.
     */
    public CallbackDispatcher(int caseId, Object argA, Object argB, Object argC, Object argD) {
        this.caseId = caseId;
        this.argA = argA;
        this.argB = argB;
        this.argC = argC;
        this.argD = argD;
    }

    /**
     * Slots are assigned so that run's case 0 hands the four values to ViewOnClickListener.a in
     * the same order they were given here.
     */
    public CallbackDispatcher(JSONObject jsonObject, String str, ViewOnClickListener viewOnClickListener, String str2) {
        this.caseId = 0;
        this.argA = jsonObject;
        this.argB = str;
        this.argD = viewOnClickListener;
        this.argC = str2;
    }

    /**
     * The handler goes to argC and the string to argB because case 2 reads them in that order.
     */
    public CallbackDispatcher(a1 owner, com.applovin.impl.adview.a_2 adViewHandler, Activity activity, String str) {
        this.caseId = 2;
        this.argA = owner;
        this.argC = adViewHandler;
        this.argD = activity;
        this.argB = str;
    }

    /**
     * The entry sits in argD and the two strings in argB and argC, matching the argument order of
     * case 3.
     */
    public CallbackDispatcher(com.applovin.impl.h_2 owner, com.applovin.impl.h_2.b_2 entry, String str, String str2) {
        this.caseId = 3;
        this.argA = owner;
        this.argD = entry;
        this.argB = str;
        this.argC = str2;
    }

    /**
     * The SDK object is stored in argA but passed second, after the string in argB, by case 9.
     */
    public CallbackDispatcher(String str, com.applovin.impl.sdk.j sdk, ImageView imageView, Uri uri) {
        this.caseId = 9;
        this.argB = str;
        this.argA = sdk;
        this.argC = imageView;
        this.argD = uri;
    }

    /**
     * The owner is kept in argC and the JSON in argA; case 10 passes them as owner, string,
     * handler, JSON.
     */
    public CallbackDispatcher(z1 owner, String str, y1_2 handler, JSONObject jSONObject) {
        this.caseId = 10;
        this.argC = owner;
        this.argB = str;
        this.argD = handler;
        this.argA = jSONObject;
    }

    /**
     * Same slot layout as case 10: adapter in argC, JSON in argA, listener in argD, string in
     * argB.
     */
    public CallbackDispatcher(IronSourceNativeAdAdapter ironSourceNativeAdAdapter, JSONObject jSONObject, NativeAdSmashListener nativeAdSmashListener, String str) {
        this.caseId = 20;
        this.argC = ironSourceNativeAdAdapter;
        this.argA = jSONObject;
        this.argD = nativeAdSmashListener;
        this.argB = str;
    }

    @Override
    public final void run() {
        // The fields are read into locals once; every case ends in a return or a throw, so no case
        // falls through into the next.
        Object valueA = this.argA;
        Object valueB = this.argB;
        Object valueD = this.argD;
        Object valueC = this.argC;
        switch (this.caseId) {
            case 0:
                ViewOnClickListener.a((JSONObject) valueA, (String) valueB, (ViewOnClickListener) valueD, (String) valueC);
                return;
            case 1:
                Logger logger = Y3.a_2.f;
                k_2 transportContext = (k_2) valueB;
                Y3.a_2 scheduler = (Y3.a_2) valueA;
                h_2 callback = (h_2) valueC;
                j event = (j) valueD;
                scheduler.getClass();
                try {
                    // A null backend means nothing is registered under the context's key, and the
                    // callback gets an IllegalArgumentException naming that key instead of any
                    // scheduling.
                    U3.h_2 backend = scheduler.c.a(transportContext.a);
                    if (backend == null) {
                        String format = String.format("Transport backend '%s' is not registered", transportContext.a);
                        logger.warning(format);
                        callback.c(new IllegalArgumentException(format));
                        return;
                    } else {
                        ((a4.k_2) scheduler.e).k(new i(scheduler, transportContext, ((R3.b_2) backend).a(event), 2));
                        callback.c(null);
                        return;
                    }
                } catch (Exception e) {
                    // Any exception from lookup, conversion or hand-off is logged and passed to
                    // the callback, so no path ends without reporting to it.
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.c(e);
                    return;
                }
            case 2:
                a1.b((a1) valueA, (com.applovin.impl.adview.a_2) valueC, (Activity) valueD, (String) valueB);
                return;
            case 3:
                com.applovin.impl.h_2.a((com.applovin.impl.h_2) valueA, (com.applovin.impl.h_2.b_2) valueD, (String) valueB, (String) valueC);
                return;
            case 4:
                h2_2.c((h2_2) valueA, (Context) valueC, (AppLovinFullscreenAdViewObserver) valueD, (ViewGroup) valueB);
                return;
            case 5:
                l2_2.r((AppLovinAdViewEventListener) valueA, (AppLovinAd) valueB, (AppLovinAdView) valueC, (AppLovinAdViewDisplayErrorCode) valueD);
                return;
            case 6:
                MaxFullscreenAdImpl.j((MaxFullscreenAdImpl) valueA, (Activity) valueB, (Context) valueC, (d_2.b_2) valueD);
                return;
            case 7:
                MaxFullscreenAdImpl.c((MaxFullscreenAdImpl) valueA, (String) valueB, (String) valueC, (Activity) valueD);
                return;
            case 8:
                com.applovin.impl.sdk.c_2.b((com.applovin.impl.sdk.c_2) valueA, (File) valueB, (com.applovin.impl.sdk.c_2.c_3) valueC, (com.applovin.impl.sdk.c_2.a_2) valueD);
                return;
            case 9:
                ImageViewUtils.c((String) valueB, (com.applovin.impl.sdk.j) valueA, (ImageView) valueC, (Uri) valueD);
                return;
            case 10:
                z1.a((z1) valueC, (String) valueB, (y1_2) valueD, (JSONObject) valueA);
                return;
            case 11:
                InAppPurchaseBillingClientWrapperV2V4.c((InAppPurchaseBillingClientWrapperV2V4) valueA, (Runnable) valueB, (InAppPurchaseUtils.IAPProductType) valueC, (List) valueD);
                return;
            case 12:
                InAppPurchaseBillingClientWrapperV5V7.b((InAppPurchaseBillingClientWrapperV5V7) valueA, (Runnable) valueB, (InAppPurchaseUtils.IAPProductType) valueC, (List) valueD);
                return;
            case 13:
                MintegralMediationAdapter.a((MintegralMediationAdapter) valueA, (Map) valueB, (Context) valueC, (InitializationCompleteCallback) valueD);
                return;
            case 14:
                UserMetadata.c((UserMetadata) valueA, (String) valueB, (Map) valueC, (List) valueD);
                return;
            case 15:
                yr.b((Context) valueA, (rr) valueB, (sr) valueC, (Context) valueD);
                return;
            case 16:
                VungleInitializer.a((Context) valueA, (String) valueB, (VungleInitializer) valueC, (O6.k_2) valueD);
                return;
            case 17:
                BaseAdLoader$assetDownloadListener$1.a((File) valueA, (BaseAdLoader$assetDownloadListener$1) valueB, (DownloadRequest) valueC, (BaseAdLoader) valueD);
                return;
            case 18:
                MraidJsLoader$downloadJs$1$2.b((File) valueA, (File) valueB, (AdPayload) valueC, (File) valueD);
                return;
            case 19:
                MraidJsLoader$downloadJs$1$2.a((AssetDownloadListener.DownloadError) valueA, (DownloadRequest) valueB, (AdPayload) valueC, (File) valueD);
                return;
            case 20:
                IronSourceNativeAdAdapter.a((IronSourceNativeAdAdapter) valueC, (JSONObject) valueA, (NativeAdSmashListener) valueD, (String) valueB);
                return;
            case 21:
                LevelPlayNativeAd.b((LevelPlayNativeAd) valueA, (AdapterNativeAdData) valueB, (AdapterNativeAdViewBinder) valueC, (AdInfo) valueD);
                return;
            case 22:
                W1.i manager = (W1.i) valueA;
                AtomicBoolean atomicBoolean = (AtomicBoolean) valueB;
                f_2 item = (f_2) valueC;
                AtomicBoolean atomicBoolean2 = (AtomicBoolean) valueD;
                // Holding manager.u makes the flag check and the chosen action one step for other
                // code locking the same object: a set first flag only raises the second flag,
                // otherwise the item goes to manager.m.
                synchronized (manager.u) {
                    if (!atomicBoolean.get()) {
                        manager.m(item);
                    } else {
                        atomicBoolean2.set(true);
                    }
                }
                return;
            case 23:
                d0_2 sessionOwner = (d0_2) valueA;
                Future future = (w_2) valueB;
                c0_2 listener = (c0_2) valueC;
                j0_2 key = (j0_2) valueD;
                sessionOwner.getClass();
                try {
                    // A zero timeout means the future must already be done; if it is not, the
                    // TimeoutException lands in the catch and the key is handed to
                    // sessionOwner.a.i, as are cancellation and failure.
                    t_2 connectedPlayer = (t_2) future.get(0L, TimeUnit.MILLISECONDS);
                    t_2 player = sessionOwner.a(key);
                    // The listener gets true only when a player is found for the key, its
                    // timeline's q() is false and its playback state is not 1.
                    listener.g((player == null || player.getCurrentTimeline().q() || player.getPlaybackState() == 1) ? false : true);
                    connectedPlayer.R(listener);
                    return;
                } catch (CancellationException | ExecutionException | InterruptedException | TimeoutException e) {
                    sessionOwner.a.i(key);
                    return;
                }
            case 24:
                x0_2 stubOwner = (x0_2) valueA;
                stubOwner.getClass();
                // Each finished bitmap load runs this case once and bumps the shared counter; with
                // three items the runs see 1, 2 and 3, and only the third builds the queue.
                int completed = ((AtomicInteger) valueB).incrementAndGet();
                List bitmapFutures = (List) valueD;
                List items = (List) valueC;
                // Only the last finished bitmap load builds and publishes the queue.
                if (completed == items.size()) {
                    ArrayList arrayList = new ArrayList();
                    for (int index = 0; index < bitmapFutures.size(); index++) {
                        w_2 bitmapFuture = (w_2) bitmapFutures.get(index);
                        Bitmap bitmap = null;
                        // A null future or a failed or cancelled load leaves the bitmap null, and
                        // the item is still queued without it.
                        if (bitmapFuture != null) {
                            try {
                                bitmap = (Bitmap) i6.a_2.q(bitmapFuture);
                            } catch (CancellationException | ExecutionException e) {
                                r0.b_2.m("MediaSessionLegacyStub", "Failed to get bitmap", e);
                            }
                        }
                        // The queue id is the item's index as a long, so ids follow list order
                        // starting at 0.
                        arrayList.add(new MediaSessionCompat$QueueItem(null, p_2.d((C_2) items.get(index), bitmap), index == -1 ? -1L : index));
                    }
                    z0_2.F(((z0_2) stubOwner.x).k, arrayList);
                    return;
                }
                return;
            case 25:
                ((AtomicReference) valueB).set(((B0_2) valueA).D.l((h0_2) valueC));
                ((K_2) valueD).b();
                return;
            case 26:
                T0_2 stub = (T0_2) valueA;
                h0_2 controller = (h0_2) valueB;
                p0_2 session = (p0_2) valueC;
                s1.k_2 caller = (s1.k_2) valueD;
                W1.i controllers = stub.v;
                boolean connected = false;
                try {
                    // The controller is removed from stub.w before any check, so it is dropped
                    // there even when the request is refused.
                    stub.w.remove(controller);
                    // If session.i() is true nothing is registered and the code goes straight to
                    // the refusal with caller.b(0) after this block.
                    if (!session.i()) {
                        P0_2 controllerCallback = (P0_2) controller.d;
                        r0.b_2.j(controllerCallback);
                        f0_2 result = session.l(controller);
                        // A repeated request is only logged; registration below still runs and
                        // replaces nothing in this code.
                        if (controllers.w(controller)) {
                            r0.b_2.x("MediaSessionStub", "Controller " + controller + " has sent connection request multiple times");
                        }
                        controllers.g(controllerCallback.n.asBinder(), controller, result.a, result.b);
                        d1_2 sequencer = controllers.v(controller);
                        // A null sequencer after registration leads to the same refusal with
                        // caller.b(0).
                        if (sequencer == null) {
                            r0.b_2.x("MediaSessionStub", "Ignoring connection request from unknown controller info");
                        } else {
                            // Permissions come from the session's result; a null result.c or
                            // result.d falls back to session.B or session.C.
                            s1.i connectionState = new s1.i(1005001300, 4, stub, session.u, result.c == null ? session.B : result.c, result.d == null ? session.C : result.d, session.r, result.a, result.b, session.t.H(), new Bundle(session.j.a.h), session.D, stub.x0(session.t.t0()), (MediaSession.Token) ((B_2) session.h.k.u).c.u);
                            if (!session.i()) {
                                try {
                                    int sequence = sequencer.a();
                                    // A Y_2 caller gets an empty bundle carrying the state as a
                                    // binder under s1.i.B; other callers get the state written for
                                    // controller.c.
                                    Bundle bundle = caller instanceof Y_2 ? new Bundle() : connectionState.b(controller.c);
                                    if (caller instanceof Y_2) {
                                        bundle.putBinder(s1.i.B, new s1.h_2(connectionState));
                                    }
                                    // connected turns true only after the reply is sent; a
                                    // RemoteException here leaves it false and the request is
                                    // refused below.
                                    caller.j(sequence, bundle);
                                    connected = true;
                                } catch (RemoteException e) {
                                }
                                if (connected && (!session.A || !p0_2.j(controller))) {
                                    session.e.getClass();
                                }
                                // Only a delivered reply returns here; a released session or a
                                // failed reply ends in caller.b(0).
                                if (connected) {
                                    return;
                                }
                            }
                            try {
                                caller.b(0);
                                return;
                            } catch (RemoteException e) {
                                return;
                            }
                        }
                    }
                    try {
                        caller.b(0);
                    } catch (RemoteException e) {
                    }
                    return;
                } catch (Throwable th) {
                    // A controller that never got connected is told so before the failure goes on.
                    if (!connected) {
                        try {
                            caller.b(0);
                        } catch (RemoteException e) {
                        }
                    }
                    throw th;
                }
            case 27:
                p0_2 owningSession = (p0_2) valueA;
                e_2 consumer = (e_2) valueC;
                w_2 pendingFuture = (w_2) valueD;
                P4.C_2 resultFuture = (P4.C_2) valueB;
                // When session.i() is true the consumer is skipped and resultFuture is completed
                // with null, so whoever waits on it is never left hanging.
                if (owningSession.i()) {
                    resultFuture.k(null);
                    return;
                }
                try {
                    consumer.accept(pendingFuture);
                    resultFuture.k(null);
                    return;
                } catch (Throwable th) {
                    resultFuture.l(th);
                    return;
                }
            case 28:
                p0_2 activeSession = (p0_2) valueA;
                // Nothing runs once session.i() is true; otherwise the session's player wrapper,
                // controller and list go to valueB's a.
                if (activeSession.i()) {
                    return;
                }
                b1_2 playerWrapper = activeSession.t;
                ((R0_2) valueB).a(playerWrapper, (h0_2) valueC, (List) valueD);
                return;
            default:
                Handler handler = (Handler) valueC;
                AudioTrack audioTrack = (AudioTrack) valueA;
                k2.a_2 releaseListener = (k2.a_2) valueB;
                try {
                    // flush runs before release; the finally block runs even if either throws.
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The listener is notified on the handler's thread only when a listener was
                    // given and that thread is still alive, so nothing is posted to a dead looper.
                    if (releaseListener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new n_2(14, releaseListener, (J0.c_2) valueD));
                    }
                    synchronized (y_2.k0) {
                        // y_2.m0 counts pending releases under the y_2.k0 lock; with two pending
                        // it goes 2 to 1 to 0, and only the last one shuts down y_2.l0 and clears
                        // it, so each such task must have been counted before it runs.
                        int remaining = y_2.m0 - 1;
                        y_2.m0 = remaining;
                        if (remaining == 0) {
                            y_2.l0.shutdown();
                            y_2.l0 = null;
                        }
                    }
                }
        }
    }
}
