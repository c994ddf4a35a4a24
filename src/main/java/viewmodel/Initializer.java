package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

// androidx.lifecycle ViewModelInitializer role (its members are internal to that library): a class and its factory lambda.
public final class Initializer {
   public final Class<?> modelClass;
   public final Function1<CreationExtras, ViewModel> initializer;

   public Initializer(Class<?> modelClass, Function1<CreationExtras, ViewModel> initializer) {
      this.modelClass = modelClass;
      this.initializer = initializer;
   }
}
