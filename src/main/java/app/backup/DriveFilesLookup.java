/*
 * Queries Google Drive for KMZ files through the client that DriveSignInHandler stored on the
 * activity, then routes the outcome back to the activity. A non-empty list goes to an ActionRunner
 * of kind 2, an empty or missing list posts BackupResultAction kind 0, and any exception posts
 * kind 1. It is scheduled on a background thread right after the client is built.
 */
package app.backup;

import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import app.map.AppUtils;
import app.ui.ActionRunner;

import farm.soft.cadastre.screens.fieldmeasure.backup.BackupActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DriveFilesLookup extends Lambda implements Function0 {

   public final BackupActivity activity;

   public DriveFilesLookup(BackupActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      BackupActivity activity = this.activity;

      try {
         // If driveService is still null the condition chain stops early, files stays null and the
         // empty-result branch runs instead of throwing.
         Drive drive = activity.driveService;
         Drive.Files.List list;
         AbstractGoogleClientRequest request;
         FileList result;
         List<File> files;
         // Lists the KMZ backups stored on Google Drive
         if (drive != null && (list = drive.new Files().list()) != null
               && (request = list.setQ("mimeType='application/vnd.google-earth.kmz'")) != null
               && (result = (FileList) request.execute()) != null) {
            files = result.getFiles();
         } else {
            files = null;
         }

         // A null list counts as size 0, so a missing result and zero files both get the same
         // toast-and-settings path.
         if ((files != null ? files.size() : 0) > 0) {
            AppUtils.runOnMainThread(activity, new ActionRunner(2, activity, files));
         } else {
            AppUtils.runOnMainThread(activity, new BackupResultAction(activity, 0));
         }
      } catch (Exception e) {
         // Network or auth failures from execute land here; the exception itself is not passed on,
         // only kind 1 is posted.
         AppUtils.runOnMainThread(activity, new BackupResultAction(activity, 1));
      }

      return unit;
   }
}
