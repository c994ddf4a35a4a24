/*
 * Uploads one local KMZ file into a named backup folder on Google Drive, first creating the folder
 * if no untrashed folder of that name exists. On success the local file is deleted and
 * BackupResultAction kind 5 is posted; any exception instead posts an ActionRunner of kind 3 that
 * carries the exception. It runs on the background thread scheduled by DriveBackupUploader, with
 * the client built there.
 */
package app.backup;

import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;

import app.map.AppUtils;
import app.ui.ActionRunner;

import farm.soft.cadastre.screens.fieldmeasure.backup.BackupActivity;

import java.io.File;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DriveUploadTask extends Lambda implements Function0 {

   public final Drive drive;
   public final File file;
   public final BackupActivity activity;

   public DriveUploadTask(Drive drive, File file, BackupActivity activity) {
      super(0);
      this.drive = drive;
      this.file = file;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      BackupActivity activity = this.activity;

      try {
         String folderId;
         // The query excludes trashed items, so a folder in the bin is not reused and a new one is
         // created instead.
         List<com.google.api.services.drive.model.File> folders = (drive.new Files().list()
               .setQ("mimeType='application/vnd.google-apps.folder' and name='CadastreUA Backup' and trashed=false").execute())
               .getFiles();
         // Creates the backup folder when it does not exist yet
         if (folders.size() == 0) {
            com.google.api.services.drive.model.File folder = new com.google.api.services.drive.model.File();
            folder.setName("CadastreUA Backup");
            folder.setMimeType("application/vnd.google-apps.folder");
            // Only the id field is requested, since nothing but the new folder's id is needed as
            // the parent for the upload.
            folderId = drive.files().create(folder).setFields("id").execute().getId();
         } else {
            // If several folders share the name, the first one the API returns is used.
            folderId = folders.get(0).getId();
         }

         com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File();
         metadata.setName(file.getName());
         metadata.setMimeType("application/vnd.google-earth.kmz");
         metadata.setParents(Collections.singletonList(folderId));
         FileContent content = new FileContent("application/vnd.google-earth.kmz", file);
         drive.files().create(metadata, content).setFields("id").execute();
         // Deletion happens only after create has returned; if the upload throws, control jumps to
         // the catch and the local file is kept.
         file.delete();
         AppUtils.runOnMainThread(activity, new BackupResultAction(activity, 5));
      } catch (Exception e) {
         AppUtils.runOnMainThread(activity, new ActionRunner(3, activity, e));
      }

      return unit;
   }
}
