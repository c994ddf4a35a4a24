/*
 * Packs several unrelated callback and factory roles into one class. The int kind, fixed at
 * construction, decides which role an instance plays and what the untyped target field holds.
 * Constructors build that target or store a supplied one: a regex cache, an OkHttp client with a
 * disk cache, an in-memory image cache, or a main-thread Handler. The forwarding methods cast
 * target to the type their role expects and call it, so a call that does not match the instance's
 * kind fails its cast. parseExpression turns a mask format string into a linked chain of nodes,
 * while compilePattern and matchesFilter reuse compiled regexes through the bounded cache.
 */
package app.splash;

import app.cadastre.map.TorvaVioCallback;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import kotlin.text.StringsKt;

import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.util.Log;
import android.webkit.WebView;

import androidx.databinding.InverseBindingListener;
import androidx.profileinstaller.ProfileInstallReceiver;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import farm.soft.cadastre.FieldsApp;

import listeners.LocationResultListener;

import location.LocationCallbackInterface;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import mask.LocationLambda;

import nodes.AnyCharNode;
import nodes.DigitNode;
import nodes.EndNode;
import nodes.FixedCharNode;
import nodes.FreeCharNode;
import nodes.GroupNode;
import nodes.NineNode;
import nodes.OptionalAnyCharNode;
import nodes.OptionalGroupNode;
import nodes.OptionalWordNode;
import nodes.WordNode;

import nodetypes.NodeType;

import errors.FormatException;


import images.FieldMeasureFragment;
import images.MemoryCache;

import core.AppContext;

import app.ui.binding.DialogEditStarredBinding;
import app.ui.binding.CheckableItemBindingBase;
import app.ui.binding.CheckableItemBindingImpl;

import app.jalvorix.FieldItem;

import app.location.connection.LocationBinder;

import app.ui.callbacks.ActionCallback;


import cache.BoundedCache;

import lru.LruMap;

import io.michaelrocks.libphonenumber.android.Phonemetadata.PhoneNumberDesc;

public final class CallbackAdapter implements ValueEventListener, LocationResultListener, LocationCallbackInterface, AppContext, InverseBindingListener {
   // Selects which of the merged behaviours this instance performs.
   public final int kind;
   /**
    * The object this instance forwards to or wraps; its type depends on kind, for example a
    * BoundedCache for kind 10, a nested CallbackAdapter for kind 9 and a Handler for kind 15.
    */
   public Object target;

   public CallbackAdapter(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Builds the kind 10 regex cache: capacity is kept as the cache's limit, and the LruMap gets
    * capacity * 4 / 3 + 1 as its size argument, so a capacity of 100 gives 134.
    */
   public CallbackAdapter(int capacity) {
      this.kind = 10;
      BoundedCache cache = new BoundedCache(0);
      cache.capacity = capacity;
      cache.entries = new LruMap(cache, capacity * 4 / 3 + 1);
      this.target = cache;
   }

   /**
    * Kind 6 yields an OkHttp client whose responses are cached on disk, and every other kind
    * yields an in-memory cache sized from the app's heap class.
    */
   public CallbackAdapter(Context context, int kind) {
      this.kind = kind;
      StringBuilder keyBuilder;
      switch(kind) {
      case 6:
         keyBuilder = FieldMeasureFragment.buffer;
         File cacheDir = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
         if(!cacheDir.exists()) {
            cacheDir.mkdirs();
         }

         // This 5 MiB default is kept when StatFs rejects the path.
         long size = 5242880L;

         try {
            StatFs statFs = new StatFs(cacheDir.getAbsolutePath());
            // Takes one fiftieth of the whole filesystem, so a 64 GB volume gives about 1.28 GB
            // before clamping.
            size = statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 50L;
         } catch (IllegalArgumentException ignored) {
            // keep the default size when the cache directory cannot be measured
         }

         // Clamps the size between 5 MiB and 50 MiB, so the 1.28 GB example ends at 52428800 bytes
         // and a very small volume still gets 5242880.
         size = Math.max(Math.min(size, 52428800L), 5242880L);
         OkHttpClient.Builder builder = new OkHttpClient.Builder();
         builder.cache(new Cache(cacheDir, size));
         this.target = new OkHttpClient(builder);
         break;
      default:
         keyBuilder = FieldMeasureFragment.buffer;
         ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
         boolean largeHeap;
         // Bit 1048576 is ApplicationInfo.FLAG_LARGE_HEAP, set when the manifest asks for a large
         // heap, which makes getLargeMemoryClass the limit that applies.
         if((context.getApplicationInfo().flags & 1048576) != 0) {
            largeHeap = true;
         } else {
            largeHeap = false;
         }

         int memoryClass;
         if(largeHeap) {
            memoryClass = activityManager.getLargeMemoryClass();
         } else {
            memoryClass = activityManager.getMemoryClass();
         }

         // The product is computed in long because a 2048 MB class times 1048576 would overflow
         // int; for a 256 MB class the cache gets 268435456 / 7 = 38347922 bytes.
         int maxBytes = (int)((long)memoryClass * 1048576L / 7L);
         this.target = new MemoryCache(maxBytes);
      }

   }

   /**
    * The byte argument only selects this overload. Kind 9 wraps a 100-entry regex cache, kind 15
    * builds an asynchronous main-thread Handler, and other kinds leave target null.
    */
   public CallbackAdapter(byte marker, int kind) {
      this.kind = kind;
      switch(kind) {
      case 9:
         this.target = new CallbackAdapter(100);
         break;
      case 15:
         Looper mainLooper = Looper.getMainLooper();
         Handler handler;
         if(Build.VERSION.SDK_INT >= 28) {
            // From API 28 createAsync is public; older releases need the hidden three-argument
            // constructor, reached by reflection with async set to true.
            handler = Handler.createAsync(mainLooper);
         } else {
            try {
               handler = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class).newInstance(mainLooper, null, Boolean.TRUE);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
               Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
               // If that constructor cannot be found or called, an ordinary Handler is used
               // instead, and its messages are not asynchronous.
               handler = new Handler(mainLooper);
            } catch (InvocationTargetException e) {
               // An exception thrown by the constructor itself is unwrapped, so callers see it
               // rather than InvocationTargetException; a checked cause is wrapped in
               // RuntimeException.
               Throwable cause = e.getCause();
               if(cause instanceof RuntimeException) {
                  throw (RuntimeException)cause;
               }

               if(cause instanceof Error) {
                  throw (Error)cause;
               }

               throw new RuntimeException(cause);
            }
         }

         this.target = handler;
         break;
      default:
         ;
      }

   }

   private final void skipRange(int from, int to) {
   }

   private final void skipRangeOther(int from, int to) {
   }

   @Override
   public void onCancelled(DatabaseError error) {
      // cancellation is ignored
   }

   @Override
   public void onDataChange(DataSnapshot snapshot) {
      // Only a non-null string goes on. It is stored in FieldsApp.remoteValue before the splash
      // step runs, so the step can read it; a null value is dropped and the step is not invoked.
      String value = snapshot.getValue(String.class);
      if(value != null) {
         FieldsApp.remoteValue = value;
         ((SplashStep)this.target).invoke();
      }
   }

   @Override
   public void onDiagnostic() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   @Override
   public void onLocation(Location location) {
      // Kind 4 drops null locations, while every other kind passes the location, null included, to
      // the callback held by its LocationBinder.
      switch(this.kind) {
      case 4:
         if(location != null) {
            ((TorvaVioCallback)this.target).invoke(location);
         }
         return;
      default:
         ActionCallback callback = ((LocationBinder)this.target).callback;
         callback.invoke(location);
         return;
      }
   }

   @Override
   public void onResultReceived(int code, Serializable data) {
      String message;
      // Maps the profile installer result code to its log text; code 9 and any unknown code get an
      // empty message.
      switch(code) {
      case 1:
         message = "RESULT_INSTALL_SUCCESS";
         break;
      case 2:
         message = "RESULT_ALREADY_INSTALLED";
         break;
      case 3:
         message = "RESULT_UNSUPPORTED_ART_VERSION";
         break;
      case 4:
         message = "RESULT_NOT_WRITABLE";
         break;
      case 5:
         message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
         break;
      case 6:
         message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
         break;
      case 7:
         message = "RESULT_IO_EXCEPTION";
         break;
      case 8:
         message = "RESULT_PARSE_EXCEPTION";
         break;
      case 9:
      default:
         message = "";
         break;
      case 10:
         message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
         break;
      case 11:
         message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
      }

      // Codes 6, 7 and 8 carry a Throwable in data and are logged as errors with it. Other codes
      // are debug logs whose data is never read, and every code is then stored on the receiver.
      if(code != 6 && code != 7 && code != 8) {
         Log.d("ProfileInstaller", message);
      } else {
         Log.e("ProfileInstaller", message, (Throwable)data);
      }

      ((ProfileInstallReceiver)this.target).setResultCode(code);
   }

   @Override
   public void onScrolled(int dx, int dy) {
      // no action for any kind
   }

   @Override
   public void onChange() {
      // Two-way binding callback: kind 13 saves the dialog's current text, and other kinds copy
      // the checkbox state into the bound item.
      switch(this.kind) {
      case 13: {
         DialogEditStarredBinding binding = (DialogEditStarredBinding)this.target;
         String text = binding.input.getText().toString();
         String originalText = binding.originalText;
         if(binding != null) {
            binding.save(text);
         }
         return;
      }
      default: {
         CheckableItemBindingBase binding = (CheckableItemBindingImpl)this.target;
         boolean checked = binding.checkBox.isChecked();
         FieldItem item = binding.item;
         if(item != null) {
            // When no item is bound, the checkbox change is not recorded anywhere.
            item.selected = checked;
         }
         return;
      }
      }
   }

   @Override
   public WebViewProviderBoundaryInterface createWebView(WebView view) {
      // The factory returns an untyped handler, and castToSuppLibClass adapts it to the
      // support-library interface type.
      return BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.target).createWebView(view));
   }

   @Override
   public String[] getFeatures() {
      return ((WebViewProviderFactoryBoundaryInterface)this.target).getSupportedFeatures();
   }

   @Override
   public StaticsBoundaryInterface getStatics() {
      return BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.target).getStatics());
   }

   // Builds the node chain for a format string, one character per call.
   public LocationLambda parseExpression(String format, boolean inRequiredGroup, boolean inFixedGroup, Character previous) {
      // Each call consumes the first character and recurses on the rest, so the chain is built
      // back to front and recursion depth grows with format length. For "[0]-", '[' enters
      // required mode, '0' becomes GroupNode with DigitNode, ']' leaves the group, and '-' becomes
      // a FreeCharNode followed by EndNode.
      try {
         if(format.length() == 0) {
            // An empty remainder ends the chain.
            return new EndNode(null);
         }

         if(format.length() == 0) {
            throw new NoSuchElementException("Char sequence is empty.");
         }

         char first = format.charAt(0);
         // A character counts as escaped only when the one just consumed was a backslash, so an
         // escaped bracket falls through and is handled like any other character in the current
         // mode.
         boolean escaped = previous != null && previous == '\\';
         if(first == '[') {
            if(!escaped) {
               // '[' opens a required group and '{' a fixed group, and the closing brackets return
               // to free mode; the bracket itself adds no node.
               return parseExpression(StringsKt.drop(format, 1), true, false, first);
            }
         } else if(first == '{') {
            if(!escaped) {
               return parseExpression(StringsKt.drop(format, 1), false, true, first);
            }
         } else if(first == ']') {
            if(!escaped) {
               return parseExpression(StringsKt.drop(format, 1), false, false, first);
            }
         } else if(first == '}') {
            if(!escaped) {
               return parseExpression(StringsKt.drop(format, 1), false, false, first);
            }
         } else if(first == '\\' && !escaped) {
            // An unescaped backslash adds no node; it only marks the next character as escaped and
            // keeps the current mode.
            return parseExpression(StringsKt.drop(format, 1), inRequiredGroup, inFixedGroup, first);
         }

         // Inside square brackets, '0', 'A' and '_' become mandatory digit, word and any-character
         // slots, while '9', 'a' and '-' become their optional counterparts.
         if(inRequiredGroup) {
            if(first == '0') {
               return new GroupNode(parseExpression(StringsKt.drop(format, 1), true, false, first), new DigitNode());
            }

            if(first == 'A') {
               return new GroupNode(parseExpression(StringsKt.drop(format, 1), true, false, first), new WordNode());
            }

            if(first == '_') {
               return new GroupNode(parseExpression(StringsKt.drop(format, 1), true, false, first), new AnyCharNode());
            }

            List<?> customNotations = (List<?>)this.target;
            // An ellipsis repeats the slot type of the character before it and ends the chain,
            // because this GroupNode gets no next node and anything after it is ignored; in "[0…]"
            // the '0' makes it a repeated DigitNode.
            if(first == '\u2026') {
               // the repeated type follows the character before it
               NodeType inheritedType;
               if(previous != null && (previous == '0' || previous == '9')) {
                  inheritedType = new DigitNode();
               } else if(previous != null && (previous == 'A' || previous == 'a')) {
                  inheritedType = new WordNode();
               } else if(previous != null && (previous == '_' || previous == '-' || previous == '\u2026' || previous == '[')) {
                  inheritedType = new AnyCharNode();
               } else {
                  // A preceding character with no built-in type is rejected: a non-empty notation
                  // list gives ClassCastException and an empty one gives FormatException.
                  Iterator<?> iterator = customNotations.iterator();
                  if(iterator.hasNext()) {
                     iterator.next().getClass();
                     throw new ClassCastException();
                  }

                  throw new FormatException();
               }

               return new GroupNode(inheritedType);
            }

            if(first == '9') {
               return new OptionalGroupNode(parseExpression(StringsKt.drop(format, 1), true, false, first), new NineNode());
            }

            if(first == 'a') {
               return new OptionalGroupNode(parseExpression(StringsKt.drop(format, 1), true, false, first), new OptionalWordNode());
            }

            if(first == '-') {
               return new OptionalGroupNode(parseExpression(StringsKt.drop(format, 1), true, false, first), new OptionalAnyCharNode());
            }

            // custom notations cannot be matched here; any entry fails the cast
            Iterator<?> iterator = customNotations.iterator();
            if(iterator.hasNext()) {
               iterator.next().getClass();
               throw new ClassCastException();
            }

            // Any other unescaped or escaped character inside square brackets ends parsing with an
            // exception.
            throw new FormatException();
         }

         // Inside braces the character becomes a FixedCharNode, and outside any bracket a
         // FreeCharNode; both keep the literal character.
         if(inFixedGroup) {
            return new FixedCharNode(parseExpression(StringsKt.drop(format, 1), false, true, first), first);
         }

         return new FreeCharNode(parseExpression(StringsKt.drop(format, 1), false, false, first), first);
      } catch (Throwable thrown) {
         // Whatever is thrown leaves unchanged through rethrow, whatever its type, and the method
         // declares no throws clause.
         throw rethrow(thrown);
      }
   }

   public Pattern compilePattern(String regex) {
      // Needs a kind 10 instance, whose target is the BoundedCache built by the capacity
      // constructor.
      BoundedCache cache = (BoundedCache)this.target;
      Object cached;
      // Only the lookup holds the cache's lock. Compilation runs outside it, so two threads that
      // miss on the same regex may each compile it and both store their result.
      synchronized(cache) {
         cached = ((LruMap)cache.entries).get(regex);
      }

      Pattern pattern = (Pattern)cached;
      if(pattern == null) {
         pattern = Pattern.compile(regex);
         ((BoundedCache)this.target).put(regex, pattern);
      }

      return pattern;
   }

   /**
    * Advances the counter shared through FieldsApp and returns its value after the increment,
    * whichever adapter instance is used.
    */
   public long nextId() {
      return FieldsApp.idCounter.incrementAndGet();
   }

   public boolean matchesFilter(CharSequence input, PhoneNumberDesc adapter) {
      // Needs a kind 9 instance, whose target is the nested adapter holding the 100-entry regex
      // cache.
      String expression = adapter.getNationalNumberPattern();
      // An empty national number pattern matches no input.
      if(expression.length() == 0) {
         return false;
      } else {
         Matcher matcher = ((CallbackAdapter)this.target).compilePattern(expression).matcher(input);
         // Returns true only when the pattern covers the whole input, since matches runs after
         // lookingAt; a prefix match alone gives false.
         return matcher.lookingAt()? matcher.matches(): false;
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so the compiler asks for no
      // declaration and the unchecked cast does nothing at run time. The method never returns, and
      // callers write throw rethrow(...) so their branch still ends.
      throw (T)thrown;
   }
}
