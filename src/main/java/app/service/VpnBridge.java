/*
 * Implements many unrelated callback interfaces in one class. Each method answers with a fixed or
 * freshly built value, delegates, or throws. The V2Ray support callbacks protect, setup and
 * shutdown reach the running V2RayVpnService through the soft reference in
 * V2RayServiceManager.serviceControl, and fall back to fixed results when that reference is absent
 * or cleared. lookup resolves hosts through InetAddress, the two then methods handle Bundle task
 * results, and the descriptor hooks throw IllegalStateException. Static helpers cover parenthesis
 * matching, Room trigger names, tracker database caching, modality mapping and reflective
 * parameter access.
 */
package app.service;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.v2ray.ang.service.V2RayServiceManager;
import com.v2ray.ang.service.V2RayVpnService;

import state.SharedState;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import descriptors.ModalityKind;
import descriptors.TypeParameterInfo;

import libv2ray.V2RayVPNServiceSupportsSet;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import javaloading.JavaResolverHook;


import loading.Loader;
import loading.LoaderFactory;
import loading.LoaderRegistry;
import loading.PassThroughLoader;

import deserialization.ContractHandler;
import deserialization.EnumMappings;
import deserialization.ErrorReporting;
import deserialization.FlexibleTypeHandler;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Dns;

import org.koin.core.logger.Level;

public class VpnBridge implements
        ErrorReporting,
        sources.SourceElementFactory, Continuation, SuccessContinuation, lookup.LookupTracker, decoding.ObjectFactory, V2RayVPNServiceSupportsSet,
        JavaResolverHook,
        annotations.AnnotationHandler, network.ConnectionHook, network.EventHook, Dns,
        imaging.ImageHook,
        bitmaps.BitmapProvider, diskcache.DiskStore,
        LoaderFactory, callbacks.ErrorCallback,
        typeresolve.TypeMapper, typeresolve.TypeParameterResolver,
        ContractHandler,
        FlexibleTypeHandler, deserialization.LocalClassHandler

    {


    public static javareflect.ParameterAccessor parameterAccessor;
    public static settings.AppSettings appSettings;
    public static VpnBridge sharedInstance ;
    public static SharedState sharedState;

    /**
     * Each sentinel is a separate instance built at class load. VpnBridge has no instance fields,
     * so the sentinels differ only by identity.
     */
    public static final VpnBridge sentinelW = new VpnBridge();
    public static final VpnBridge sentinelX = new VpnBridge();
    public static final VpnBridge sentinelY = new VpnBridge();
    public static final VpnBridge sentinelA = new VpnBridge();
    public static final VpnBridge sentinelB = new VpnBridge();
    public static final VpnBridge sentinelC = new VpnBridge();
    public static final VpnBridge sentinelE = new VpnBridge() ;
    public static final VpnBridge sentinelF = new VpnBridge() ;
    public static final VpnBridge sentinelG = new VpnBridge() ;
    public static final VpnBridge sentinelH = new VpnBridge() ;
    public static final VpnBridge sentinelI = new VpnBridge();
    public static final VpnBridge sentinelJ = new VpnBridge();
    public static final VpnBridge sentinelK = new VpnBridge();
    public static final VpnBridge sentinelN = new VpnBridge();
    public static final VpnBridge sentinelO = new VpnBridge();
    public static final VpnBridge sentinelP = new VpnBridge();
    public static final VpnBridge sentinelQ = new VpnBridge();
        @Override
        public void release(Bitmap bitmap) {
            // Recycling frees the pixel memory, so the bitmap must not be drawn or read
            // afterwards.
            bitmap.recycle();
        }

        @Override
        public File getFile(Key key) {
            return null ;
        }

        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config bmpConfig) {
            // A new bitmap is allocated on every call and nothing is pooled, so release and obtain
            // do not share memory.
            return Bitmap.createBitmap(width, height, bmpConfig);
        }

        @Override
        public Bitmap obtainDirty(int width, int height, Bitmap.Config bmpConfig) {
            // Like obtain, the dirty variant returns a newly created bitmap rather than reused
            // memory.
            return Bitmap.createBitmap(width, height, bmpConfig);
        }

        @Override
        public void put(Key key, DiskCache.Writer writer) {

        }

        @Override
        public void trimMemory(int amount) {

        }

        @Override
        public void onError(Throwable throwable) {

        }

        @Override
        public Object create() {
            // Each call returns a new ResourceHolder, so callers never share one.
            return new engine.ResourceHolder();
        }

        @Override
        public Loader build(LoaderRegistry registry) {
            // Every registry gets the same PassThroughLoader singleton, and the registry argument
            // is not read.
            return PassThroughLoader.INSTANCE;
        }


        public void logDebug(String msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            // Routed through logAt, so the isLoggable threshold applies to debug messages too.
            logAt(Level.DEBUG, msg);
        }

        public boolean isLoggable(Level severity) {
            // Compares enum order, so a severity passes only when it is ordered at or after
            // Level.NONE.
            return Level.NONE.compareTo(severity) <= 0;
        }

        public void logAt(Level severity, String msg) {
            if (!isLoggable(severity)) {
                // Below the threshold the method returns before the null check, so a null msg is
                // accepted there.
                return;
            }
            Intrinsics.checkNotNullParameter(msg, "msg");

        }

        public void logResult(Function0 message) {
            Level severity = Level.DEBUG;
            // Checking the level before invoking message means the string is not built when it
            // would be dropped.
            if (!isLoggable(severity)) {
                return;
            }

            // The result is cast to String, so a function producing another type fails with
            // ClassCastException.
            logAt(severity, (String) message.invoke());
        }

        public List lookup(String hostname) throws UnknownHostException {
            Intrinsics.checkNotNullParameter(hostname, "hostname");
            try {
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                Intrinsics.checkNotNullExpressionValue(allByName, "getAllByName(hostname)");
                // getAllByName can return several addresses for one host, and all of them are
                // returned as a List in the resolver's order.
                return ArraysKt.toList(allByName);
            } catch (NullPointerException e) {
                // A NullPointerException from the resolver is rewrapped as UnknownHostException,
                // with the original as its cause, so callers see the exception type Dns.lookup
                // declares.
                UnknownHostException unknownHostException = new UnknownHostException(Intrinsics.stringPlus("Broken system behaviour for dns lookup of ", hostname));
                unknownHostException.initCause(e);
                // sneakyThrow never returns. The throw statement lets the method end without a
                // return value.
                throw sneakyThrow(unknownHostException);
            }
        }

        @Override
        public long onEmitStatus(long l, String s) {
            return 0;
        }

        @Override
        public long prepare() {
            return 0;
        }

        @Override
        public boolean protect(long l) {
            // The service is held softly, so both the reference and its target can be null, and
            // either case skips the call.
            SoftReference serviceRef = V2RayServiceManager.serviceControl;
            if (serviceRef != null) {
                control.ServiceControl mInterface = (control.ServiceControl) serviceRef.get();
                if (mInterface != null) {
                    // The long socket descriptor is narrowed to int for VpnService.protect, which
                    // keeps that socket out of the VPN tunnel.
                    return ((V2RayVpnService) mInterface).protect((int) l);
                }
            }
            // With no live service the method reports true without protecting anything.
            return true;
        }

        @Override
        public long setup(String s) {
            Intrinsics.checkNotNullParameter(s, "s");
            SoftReference serviceRef = V2RayServiceManager.serviceControl;
            // -1 signals failure. It stays -1 when the service is absent or startTunnel throws,
            // and becomes 0 only after startTunnel returns.
            long result = -1L;
            if (serviceRef != null) {
                control.ServiceControl mInterface = (control.ServiceControl) serviceRef.get();
                if (mInterface != null) {
                    try {
                        ((V2RayVpnService) mInterface).startTunnel();
                        result = 0L;
                    } catch (Exception e) {
                        // The exception is printed and swallowed, so the caller learns of it only
                        // through the -1 result.
                        e.printStackTrace();
                    }
                }
            }
            return result;

        }

        @Override
        public long shutdown() {
            SoftReference serviceRef = V2RayServiceManager.serviceControl;
            // Mirrors setup: the result is 0 after stopTunnel(true) returns, and -1 when the
            // service is gone or stopping throws.
            long result = -1L;
            if (serviceRef != null) {
                control.ServiceControl mInterface = (control.ServiceControl) serviceRef.get();
                if (mInterface != null) {
                    try {
                        ((V2RayVpnService) mInterface).stopTunnel(true);
                        result = 0L;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }
    public VpnBridge() {
    }
    /**
     * The int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    public VpnBridge(int i) {
    }
    public VpnBridge(storage.StorageProvider storageManager) {
        // The storage provider is checked for null but not kept.
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
    }

    public static javareflect.ParameterAccessor getParameterNameAccessor(Member member) throws ClassNotFoundException, NoSuchMethodException {
        Class cls = member.getClass();
        Method method;
        try {
            // getMethod looks for a public getParameters on the member's runtime class. When it is
            // missing, the result is an accessor holding two nulls instead of an exception.
            method = cls.getMethod("getParameters");
        } catch (NoSuchMethodException e) {
            return new javareflect.ParameterAccessor(null, null);
        }
        // java.lang.reflect.Parameter is loaded through the member class's own loader before
        // getName is fetched. Failures in this step propagate as ClassNotFoundException or
        // NoSuchMethodException.
        return new javareflect.ParameterAccessor(method, javareflect.ClassLoaders.loaderFor(cls).loadClass("java.lang.reflect.Parameter").getMethod("getName"));
    }

    public display.LabelList convertLabelledTexts(List list) {
        ArrayList arrayList = new ArrayList();
        // Null elements are skipped, and the rest keep their order in the LabelList.
        for (Object obj : list) {
            display.LabelEntry entry = null;
            if (obj != null) {
                String label = ((labels.LabeledText) obj).getLabel();
                // A non-null element with a null label or text throws here rather than being
                // skipped.
                Intrinsics.checkNotNull(label);
                String text = ((labels.LabeledText) obj).getText();
                Intrinsics.checkNotNull(text);
                entry = new display.LabelEntry(label, text);
            }
            if (entry != null) {
                arrayList.add(entry);
            }
        }
        return new display.LabelList(arrayList);
    }

    // True when current equals inner, or is inner wrapped in a single outer pair of parentheses.
    public static boolean isParenthesizedMatch(String current, String inner) {
        Intrinsics.checkNotNullParameter(current, "current");
        if (!Intrinsics.areEqual(current, inner)) {
            // An empty current that is not equal to inner cannot be a wrapped form, so it falls
            // through to false.
            boolean isEmpty = current.length() == 0;
            boolean parenthesized = false;
            if (!isEmpty) {
                char[] charArray = current.toCharArray();
                int length = charArray.length;
                int index = 0;
                int depth = 0;
                int position = 0;
                while (true) {
                    if (index >= length) {
                        // Reaching the end at depth 0 means the brackets are balanced. For
                        // example, "((a)" ends at depth 1 and is rejected.
                        if (depth == 0) {
                            parenthesized = true;
                        }
                        break;
                    } else {
                        char ch = charArray[index];
                        int nextPosition = position + 1;
                        // The first character must be '(', otherwise the scan stops with
                        // parenthesized still false.
                        if (position == 0 && ch != '(') {
                            break;
                        } else if (ch == '(') {
                            depth++;
                        } else if (ch == ')' && (depth = depth - 1) == 0 && position != current.length() - 1) {
                            break;
                        }
                        index++;
                        position = nextPosition;
                    }
                }
            }
            if (parenthesized) {
                // Strips exactly one outer pair and trims the rest. For example, "( a )" against
                // "a" gives "a" and matches, while "((a))" matches "(a)" but not "a".
                String substring = current.substring(1, current.length() - 1);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                if (!Intrinsics.areEqual(StringsKt.trim((CharSequence) substring).toString(), inner)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public static String buildTriggerName(String tableName, String triggerType) {
        Intrinsics.checkNotNullParameter(tableName, "tableName");
        Intrinsics.checkNotNullParameter(triggerType, "triggerType");
        // For example, table "user" with type "INSERT" gives
        // `room_table_modification_trigger_user_INSERT`, backquoted as one SQL identifier.
        return "`room_table_modification_trigger_" + tableName + '_' + triggerType + '`';
    }

    public static sqlite.DatabaseWrapper getRoomTrackerDb(holders.RefHolder refHolder, SQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(refHolder, "refHolder");
        Intrinsics.checkNotNullParameter(database, "sqLiteDatabase");
        sqlite.DatabaseWrapper wrapper = (sqlite.DatabaseWrapper) refHolder.value;
        // The wrapper cached in refHolder is reused while its database equals the one passed in.
        // Otherwise a new wrapper replaces it, so the holder follows the latest database.
        if (wrapper == null || !Intrinsics.areEqual(wrapper.database, database)) {
            wrapper = new sqlite.DatabaseWrapper(database);
            refHolder.value = wrapper;
        }
        return wrapper;
    }

    public static ModalityKind mapModality(protocol.ModalityFlag modality) {
        ModalityKind result = ModalityKind.FINAL;
        // A null modality gives index -1. Other values take their index from the EnumMappings
        // switch table, not directly from ordinal.
        int index = modality == null ? -1 : EnumMappings.$SwitchMap$protocol$ModalityFlag[modality.ordinal()];
        if (index == 1) {
            return result;
        }
        if (index == 2) {
            return ModalityKind.OPEN;
        }
        // Index 1 and any index outside 1 to 4, including -1, give FINAL. Index 2 gives OPEN, 3
        // gives ABSTRACT and 4 gives SEALED.
        if (index != 3) {
            return index != 4 ? result : ModalityKind.SEALED;
        }
        return ModalityKind.ABSTRACT;
    }

    public JavaElementWrapper wrapJavaElement(javamodel.JavaModelElement javaElement) {
        Intrinsics.checkNotNullParameter(javaElement, "javaElement");
        // The cast means a JavaModelElement that is not a ReflectElement fails with
        // ClassCastException.
        return new JavaElementWrapper((javareflect.ReflectElement) javaElement);
    }




    @Override
    public void reportIncompleteHierarchy(impl.ClassModel descriptor, ArrayList unresolved) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // The hook aborts, putting the class name and the unresolved list into the message.
        throw new IllegalStateException("Incomplete hierarchy for class " + descriptor.getName() + ", unresolved classes " + unresolved);
    }

    @Override
    public TypeParameterInfo resolveTypeParameter(javareflect.ReflectTypeParameter typeParameter) {
        Intrinsics.checkNotNullParameter(typeParameter, "javaTypeParameter");
        // After the null check, every type parameter maps to null.
        return null;
    }

    @Override
    public void reportUnknownVisibility(descriptors.CallableMember descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // As with reportIncompleteHierarchy, a visibility that cannot be inferred aborts with
        // IllegalStateException.
        throw new IllegalStateException("Cannot infer visibility for " + descriptor);
    }

    @Override
    public void clear() {

    }

    @Override
    public Object then(final Task task) throws IOException {

        if (task.isSuccessful()){
            // The result is cast to Bundle, so a successful task with another result type fails
            // here.
            return (Bundle) task.getResult();
        } else{
            if (Log.isLoggable("Rpc", Log.DEBUG)) {
                String valueOf = String.valueOf(task.getException());
                int length = valueOf.length();
                // The capacity length+22 fits the 22-character prefix "Error making request: "
                // plus the exception text.
                Log.d("Rpc", new StringBuilder(length+22).append("Error making request: ").append(valueOf).toString());
            }
            // Each failure surfaces as IOException "SERVICE_NOT_AVAILABLE", with the task's
            // exception as cause, whether or not the debug log ran.
            throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
        }
    }

    @Override
    public Task then(Object obj) {
        Bundle bundle = (Bundle) obj;
        boolean hasMessenger = bundle != null && bundle.containsKey("google.messenger");
        // A bundle carrying "google.messenger" is replaced by null, so the next stage sees no
        // result. A null bundle passes through as null.
        if (hasMessenger) bundle = null;
        return Tasks.forResult(bundle);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so any Throwable, checked ones
        // included, is thrown as it is. The RuntimeException return type only lets callers write
        // throw.
        throw (T) thrown;
    }
}
