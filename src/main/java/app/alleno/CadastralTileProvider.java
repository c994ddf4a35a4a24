/*
 * Supplies Google Maps tiles by downloading cadastral and related overlay images from remote
 * WMS-style services. getTile passes each requested tile through zoominHelper to get the tile
 * actually fetched. It asks buildTileUrl for that tile's address, downloads it with the shared
 * OkHttpClient and crops the bytes into a 256 or 512 pixel Tile. buildTileUrl projects the tile to
 * latitude/longitude bounds, converts the corners with toMercator into a bounding box and picks a
 * URL template by layerType. lastZoom and lastRefreshTime carry state from one getTile call to the
 * next, to space out a main-thread message.
 */
package app.alleno;

import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;
import com.google.api.client.util.IOUtils;

import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore;
import farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers.AuthHelper;
import farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi.CadastrUrlProvider;
import farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi.ZoominHelper;

import app.map.AppUtils;
import dependencies.Logger;
import settings.AppPreferences;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class CadastralTileProvider implements TileProvider {
   public final AuthHelper authHelper;
   public final OkHttpClient client;
   /**
    * When true, getTile crops with cropTile512 and returns 512x512 tiles; otherwise it uses
    * cropTile and 256x256.
    */
   public final boolean doubleSize;
   public final GoogleMap map;
   /**
    * Four %f fields give six decimals each, always formatted with Locale.US so the decimal mark is
    * a dot and commas stay the only separators, e.g. 0.000000,0.000000,10018754.170000,0.000000.
    */
   public final String bboxFormat = "%f,%f,%f,%f";
   public int lastZoom;
   public final String layerType;
   /**
    * Epoch milliseconds when the ClientSupplier.showUnsupportedMessage runnable was last posted;
    * keeps those posts at least 1000 ms apart.
    */
   public long lastRefreshTime;
   /**
    * One instance serves every getTile call, supplying both the coordinate mapping and the crop
    * step.
    */
   public final ZoominHelper zoominHelper = new ZoominHelper(0L, null, 3, null);
   public int counter;

   /**
    * The urlProvider argument is not stored; buildTileUrl creates a fresh CadastrUrlProvider from
    * map on each call.
    */
   public CadastralTileProvider(GoogleMap map, OkHttpClient client, CadastrUrlProvider urlProvider, String layerType, boolean doubleSize) {
      this.map = map;
      this.client = client;
      this.layerType = layerType;
      this.doubleSize = doubleSize;
      FieldsApp app = AppUtils.getApplication();
      // Source of the access token that buildTileUrl requests for every tile of the token-aware
      // layers.
      this.authHelper = new AuthHelper(null, app);
      // -1 means no zoom recorded yet; buildTileUrl checks it before comparing zooms.
      this.lastZoom = -1;
   }

   // Converts a WGS84 position to spherical Mercator metres (x, y)
   public final kotlin.Pair toMercator(LatLng latLng) {
      // x = longitude * 20037508.34 / 180, finished in mercatorX; longitude 90 gives 10018754.17
      // and 180 gives 20037508.34.
      double x = latLng.longitude * 2.003750834E07;
      double divisor = 180;
      // Computes ln(tan((90 + lat)·π/360)), turns the radian result into degrees by dividing by
      // π/180, then scales it like x; latitude 0 gives tan(π/4) = 1 and ln 1 = 0, so y = 0.
      double y = Math.log(Math.tan((90 + latLng.latitude) * 3.141592653589793D / 360)) / 0.017453292519943295
              * 2.003750834E07 / divisor;
      Double mercatorX = x / divisor;
      Double mercatorY = y;
      // First is x (easting) and second is y (northing), both boxed Doubles so String.format can
      // take them directly.
      return new kotlin.Pair(mercatorX, mercatorY);
   }

   /**
    * Called by the map for each needed tile; returns NO_TILE after any exception, otherwise a
    * cropped image even when the server answered with an error.
    */
   @Override
   public final Tile getTile(int x, int y, int zoom) {
      Tile tile;
      try {
         // The first element replaces x, y and zoom for the URL and download; the second is kept
         // only for the crop step.
         kotlin.Pair tilePair = this.zoominHelper.getNewLargeCoordiates(new ZoominHelper.TileCoordinates(x, y, zoom));
         ZoominHelper.TileCoordinates largeSizeCoordinates = (ZoominHelper.TileCoordinates) tilePair.getFirst();
         ZoominHelper.SmallTileCoordinates smallTileCoordinates = (ZoominHelper.SmallTileCoordinates) tilePair.getSecond();
         x = (int) largeSizeCoordinates.getX();
         y = (int) largeSizeCoordinates.getY();
         zoom = (int) largeSizeCoordinates.getZoom();
         URL tileUrl = this.buildTileUrl(x, y, zoom);
         OkHttpClient httpClient = this.client;
         Request.Builder requestBuilder = new Request.Builder();
         requestBuilder.url(tileUrl);
         Request request = requestBuilder.build();
         String phoneNumber = FieldsApp.userName;
         // Only the faucTile layer rebuilds the request with Referer and Accept headers, Referer
         // carrying FieldsApp.userName.
         if (Objects.equals(this.layerType, "faucTile")) {
            Request.Builder refererBuilder = new Request.Builder();
            refererBuilder.url(tileUrl);
            refererBuilder.addHeader("Referer", phoneNumber);
            refererBuilder.addHeader("Accept", "*/*");
            request = refererBuilder.build();
         }

         InputStream inputStream = null;
         Response response;
         // With no client there is no response, and the code continues with an empty byte array
         // instead of throwing.
         if (httpClient != null) {
            response = httpClient.newCall(request).execute();
         } else {
            response = null;
         }
         try {
         // A missing or unsuccessful response is only logged; processing continues, and any body
         // present is still read and cropped.
         if (response == null || !response.isSuccessful()) {
            Logger.log(String.valueOf(response != null ? response.message() : null));
            Logger.log(String.valueOf(response != null ? response.body() : null));
            Logger.log(String.valueOf(response != null ? response.body() : null));
         }

         if (response != null) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
               inputStream = responseBody.byteStream();
            }
         }

         // The whole body is buffered because both crop methods take a byte array; an absent body
         // leaves it empty.
         ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
         if (inputStream != null) {
            IOUtils.copy(inputStream, outputStream);
         }

         byte[] tileBytes = outputStream.toByteArray();
         byte[] imageBytes;
         if (this.doubleSize) {
            // Both branches receive the same downloaded bytes; doubleSize only selects the crop
            // method and the Tile dimensions.
            imageBytes = this.zoominHelper.cropTile512(smallTileCoordinates, tileBytes);
            tile = new Tile(512, 512, imageBytes);
         } else {
            imageBytes = this.zoominHelper.cropTile(smallTileCoordinates, tileBytes);
            tile = new Tile(256, 256, imageBytes);
         }
         } finally {
            // Runs after the body has been copied, since closing releases the connection and its
            // stream; it also runs when cropping throws.
            if (response != null) {
               response.close();
            }
         }
      } catch (Exception exception) {
         // Posts ActionRunnable with code 0 to the main thread, then marks this position as having
         // no tile.
         AppUtils.runOnMainThread(this, new ActionRunnable(this, 0));
         exception.printStackTrace();
         tile = TileProvider.NO_TILE;
      }

      return tile;
   }

   // Generate URL of Tile
   public final URL buildTileUrl(int x, int y, int zoom) throws MalformedURLException {
      CadastrUrlProvider urlProvider = new CadastrUrlProvider(this.map);
      // Bounds are always computed for a 256 pixel tile, whether or not doubleSize is set.
      CadastrUrlProvider.TileProjection tileProjection = urlProvider.new TileProjection(256, x, y, zoom);
      LatLngBounds bounds = tileProjection.getTileBounds();
      LatLng southwest = bounds.southwest;
      // The box runs from the south-west corner (min x, min y) to the north-east corner (max x,
      // max y), in Mercator metres.
      kotlin.Pair sw = toMercator(southwest);
      LatLng northeast = bounds.northeast;
      kotlin.Pair ne = toMercator(northeast);
      // Default tile, kept when no layer branch below replaces it
      URL url = new URL("https://m2.land.gov.ua/geowebcache/service/wms?tiled=true&SERVICE=WMS&VERSION=1.3.0&REQUEST=GetMap&FORMAT=image%2Fpng&TRANSPARENT=true&LAYERS=kadastr&TILED=true&STYLES=&SRS=EPSG%3A900913&WIDTH=256&HEIGHT=256&CRS=EPSG%3A900913&BBOX=2817774.6107047386%2C5400734.670517413%2C2896046.1276687593%2C5479006.187481433");
      Object swX = sw.getFirst();
      Object swY = sw.getSecond();
      Object neX = ne.getFirst();
      Object neY = ne.getSecond();

      // Construct URL according to layer names
      if (Objects.equals(this.layerType, "obj_ukrenergo")) {
         try {
            String bbox = String.format(Locale.US, this.bboxFormat, swX, swY, neX, neY);
            url = new URL("https://m1.land.gov.ua/geowebcache/service/wms?tiled=true&SERVICE=WMS&VERSION=1.3.0&REQUEST=GetMap&FORMAT=image%2Fpng&TRANSPARENT=true&LAYERS=pcm_nsdi_lep&STYLES=&TILED=true&SRS=EPSG%3A900913&WIDTH=256&HEIGHT=256&CRS=EPSG%3A900913&BBOX=" + bbox);
         } catch (Exception exception) {
            farm.soft.cadastre.outline.Outline.logError("URL EXC  =   ", exception);
         }
      } else if (Objects.equals(this.layerType, "obj_oblenergo")) {
         try {
            String bbox = String.format(Locale.US, this.bboxFormat, swX, swY, neX, neY);
            url = new URL("https://m1.land.gov.ua/geowebcache/service/wms?tiled=true&SERVICE=WMS&VERSION=1.3.0&REQUEST=GetMap&FORMAT=image%2Fpng&TRANSPARENT=true&LAYERS=pcm_nsdi_pl&STYLES=&TILED=true&SRS=EPSG%3A900913&WIDTH=256&HEIGHT=256&CRS=EPSG%3A900913&BBOX=" + bbox);
         } catch (Exception exception) {
            farm.soft.cadastre.outline.Outline.logError("URL EXC  =   ", exception);
         }
      } else if (Objects.equals(this.layerType, "kad_archive")) {
         try {
            String bbox = String.format(Locale.US, this.bboxFormat, swX, swY, neX, neY);
            url = new URL("https://m1.land.gov.ua/geowebcache/service/wms?tiled=true&SERVICE=WMS&VERSION=1.3.0&REQUEST=GetMap&FORMAT=image%2Fpng&TRANSPARENT=true&LAYERS=kadastr_arch&STYLES=&TILED=true&SRS=EPSG%3A900913&WIDTH=256&HEIGHT=256&CRS=EPSG%3A900913&BBOX=" + bbox);
         } catch (Exception exception) {
            farm.soft.cadastre.outline.Outline.logError("URL EXC  =   ", exception);
         }
      } else if (Objects.equals(this.layerType, "kad_disposal")) {
         try {
            String bbox = String.format(Locale.US, this.bboxFormat, swX, swY, neX, neY);
            url = new URL("https://m1.land.gov.ua/geoserver/gwc/service/wms?tiled=true&SERVICE=WMS&VERSION=1.3.0&REQUEST=GetMap&FORMAT=image%2Fpng&TRANSPARENT=true&LAYERS=dzk%3Adp_land&STYLES=&TILED=true&SRS=EPSG%3A900913&WIDTH=256&HEIGHT=256&CRS=EPSG%3A900913&BBOX=" + bbox);
         } catch (Exception exception) {
            farm.soft.cadastre.outline.Outline.logError("URL EXC  =   ", exception);
         }
      } else if (Objects.equals(this.layerType, "kad_spring")) {
         try {
            String bbox = String.format(Locale.US, this.bboxFormat, swX, swY, neX, neY);
            // The two ArcGIS export branches give both BBOXSR and IMAGESR as 102100, the Web
            // Mercator code that matches toMercator's metres.
            url = new URL("https://service.geoportalua.com/arcgis/rest/services/WB/Klasif_posiviv_2019/MapServer/" +
                    "export?F=image&FORMAT=PNG32&TRANSPARENT=true&LAYERS=show%3A-1%2C-1%2C-1%2C0&DPI=192&SIZE=256%2C" +
                    "256&BBOX=" + bbox + "3&BBOXSR=102100&IMAGESR=102100");
         } catch (Exception exception) {
            farm.soft.cadastre.outline.Outline.logError("URL EXC  =   ", exception);
         }
      } else if (Objects.equals(this.layerType, "kad_winter")) {
         try {
            String bbox = String.format(Locale.US, this.bboxFormat, swX, swY, neX, neY);
            url = new URL("https://service.geoportalua.com/arcgis/rest/services/WB/Klasif_posiviv_2019/MapServer/" +
                    "export?F=image&FORMAT=PNG32&TRANSPARENT=true&LAYERS=show%3A-1%2C-1%2C-1%2C1&DPI=192&SIZE=256%2C" +
                    "256&BBOX=" + bbox + "3&BBOXSR=102100&IMAGESR=102100");
         } catch (Exception exception) {
            farm.soft.cadastre.outline.Outline.logError("URL EXC  =   ", exception);
         }
      } else if (Objects.equals(this.layerType, "pzf")) {
         try {
            String bbox = String.format(Locale.US, this.bboxFormat, swX, swY, neX, neY);
            url = new URL("https://m1.land.gov.ua/geowebcache/service/wms?SERVICE=WMS&VERSION=1.3.0&REQUEST=GetMap&FORMAT=image%2Fpng&TRANSPARENT=true&LAYERS=pcm_pzf&STYLES=&TILED=true&SRS=EPSG%3A900913&WIDTH=256&HEIGHT=256&CRS=EPSG%3A900913&BBOX=" + bbox);
         } catch (Exception exception) {
            farm.soft.cadastre.outline.Outline.logError("URL EXC  =   ", exception);
         }
      } else if (Objects.equals(this.layerType, "smerega")) {
         try {
            String bbox = String.format(Locale.US, this.bboxFormat, swX, swY, neX, neY);
            url = new URL("https://m1.land.gov.ua/geowebcache/service/wms?SERVICE=WMS&VERSION=1.3.0&REQUEST=GetMap&FORMAT=image%2Fpng&TRANSPARENT=true&LAYERS=pcm_sm_merega&STYLES=&TILED=true&SRS=EPSG%3A900913&WIDTH=256&HEIGHT=256&CRS=EPSG%3A900913&BBOX=" + bbox);
         } catch (Exception exception) {
            farm.soft.cadastre.outline.Outline.logError("URL EXC  =   ", exception);
         }
      } else if (Objects.equals(this.layerType, "gts_area")) {
         try {
            String bbox = String.format(Locale.US, this.bboxFormat, swX, swY, neX, neY);
            url = new URL("https://m1.land.gov.ua/geowebcache/service/wms?SERVICE=WMS&VERSION=1.3.0&REQUEST=GetMap&FORMAT=image%2Fpng&TRANSPARENT=true&LAYERS=pcm_nsdi_gts&TILED=true&STYLES=&SRS=EPSG%3A900913&WIDTH=256&HEIGHT=256&CRS=EPSG%3A900913&BBOX=" + bbox);
         } catch (Exception exception) {
            farm.soft.cadastre.outline.Outline.logError("URL EXC  =   ", exception);
         }
      } else if (Objects.equals(this.layerType, "landsPopularity")) {
         // Below zoom 15 this layer keeps the default url.
         if (zoom >= 15) {
            try {
               String bbox = String.format(Locale.US, this.bboxFormat, swX, swY, neX, neY);
               url = new URL("https://geoproxy2.kadastr-ua.com/geoserver/wms?service=WMS&request=GetMap&version=1.1.1&layers=land%3Acadastral_api_log&styles=kadastr%3Aheatmap&format=image%2Fpng&transparent=true&format_options=layout%3Awatermark&width=256&height=256&srs=EPSG%3A3857&bbox=" + bbox);
               Log.d("LGG", "URL:" + url);
            } catch (Exception exception) {
               farm.soft.cadastre.outline.Outline.logError("URL EXC  =   ", exception);
            }
         }
      } else if (Objects.equals(this.layerType, "faucTile")) {
         try {
            String bbox = String.format(Locale.US, this.bboxFormat, swX, swY, neX, neY);
            // Unlike most templates here, this one requests 512x512 images.
            url = new URL("https://geoproxy1.kadastr-ua.com/geoserver/kadastr/wms?service=WMS&request=GetMap&layers=kadastr%3Azakupki_organization_mapping&styles=generic%3Apotential-rental&format=image%2Fpng&transparent=true&version=1.1.1&width=512&height=512&srs=EPSG%3A3857&bbox=" + bbox);
         } catch (Exception exception) {
            farm.soft.cadastre.outline.Outline.logError("URL EXC  =   ", exception);
         }
      } else if (Objects.equals(this.layerType, "v2/open/cadastral/wms-tiles?")) {
         try {
            AppPreferences preferences = AppPreferences.getInstance();
            SharedPreferences sharedPreferences = AppUtils.getApplication().getSharedPreferences("preferences", 0);
            // Joins every stored fragment in the set's iteration order, which a Set does not fix;
            // a missing key yields the empty default, so layers stays empty.
            Set<String> titleSet = sharedPreferences.getStringSet("optimizedTitle", new HashSet<>());
            String layers;
            if (titleSet != null) {
               Iterator<String> iterator = titleSet.iterator();
               layers = "";
               while (iterator.hasNext()) {
                  String it = iterator.next();
                  layers = layers + it;
               }
            } else {
               layers = "";
            }

            boolean hasMarkers = StringsKt.contains(layers, "markers", false);
            // Below zoom 15 markers are swapped for SimpleCadastralLandPlotDocument and the
            // polygons parameter dropped, e.g. "&layer1=markers&layer4=polygons" becomes
            // "&layer1=SimpleCadastralLandPlotDocument".
            if (zoom < 15) {
               layers = StringsKt.replace(StringsKt.replace(layers, "markers", "SimpleCadastralLandPlotDocument", false), "&layer4=polygons", "", false);
               // Only when markers were requested: the first such tile records its zoom, and a
               // later tile at a different zoom posts the message.
               if (hasMarkers) {
                  if (this.lastZoom < 0) {
                     this.lastZoom = zoom;
                  } else if (this.lastZoom != zoom) {
                     long time = System.currentTimeMillis();
                     // Notify at most once per second
                     if (time - this.lastRefreshTime >= 1000L) {
                        AppUtils.runOnMainThread(this, ClientSupplier.showUnsupportedMessage);
                        this.lastRefreshTime = time;
                     }

                     // Updated on every zoom change, even when the message was suppressed, so
                     // further tiles at the same zoom post nothing.
                     this.lastZoom = zoom;
                  }
               }
            }

            String bbox = String.format(Locale.US, this.bboxFormat, swX, swY, neX, neY);
            String validToken = this.authHelper.getValidToken();
            // With no layers selected the default url is kept.
            if (!layers.equals("")) {
               // The token is compared with the text "null" as well as the empty string; either
               // sends the request to the open endpoint with the client id instead.
               if (!Objects.equals(validToken, "null") && !Objects.equals(validToken, "")) {
                  // The names flag follows the pref_show_fields_name preference and is sent only
                  // with the token request.
                  String names = preferences.get("pref_show_fields_name") ? "&names=true" : "&names=false";
                  url = new URL("https://tiles-api.example/api/v2/cadastral/wms/get-tiles?access_token=" + validToken
                          + "&BBOX=" + bbox + "&WIDTH=256&HEIGHT=256&currentGroupType=" + names + layers);
               } else {
                  url = new URL("https://tiles-api.example/api/v2/open/cadastral/wms-tiles?clientId="
                          + ApiCore.INSTANCE.getCLIENT_ID_FOR_OPEN_METHODS() + "&BBOX=" + bbox
                          + "&WIDTH=256&HEIGHT=256&currentGroupType=" + layers);
               }
            }
         } catch (Exception exception) {
            farm.soft.cadastre.outline.Outline.logError("URL EXC  =   ", exception);
         }
      } else if (Objects.equals(this.layerType, "reserveCadastralTile")) {
         // Needs no layer list: url is always replaced, choosing the open or token endpoint by the
         // same token test, and the request carries zoom and a 512 size.
         try {
            AppPreferences.getInstance();
            SharedPreferences sharedPreferences = AppUtils.getApplication().getSharedPreferences("preferences", 0);
            String bbox = String.format(Locale.US, this.bboxFormat, swX, swY, neX, neY);
            String validToken = this.authHelper.getValidToken();
            Set<String> saleTitleSet = sharedPreferences.getStringSet("optimizedSaleTitle", new HashSet<>());
            if (saleTitleSet != null) {
               Iterator<String> iterator = saleTitleSet.iterator();
               String saleLayers = "";
               while (iterator.hasNext()) {
                  String it = iterator.next();
                  saleLayers = saleLayers + it;
               }
            }

            if (Objects.equals(validToken, "null") || Objects.equals(validToken, "")) {
               url = new URL("https://tiles-api.example/api/open/cadastral/wms-cadastral-reserve?clientId="
                       + ApiCore.INSTANCE.getCLIENT_ID_FOR_OPEN_METHODS() + "&BBOX=" + bbox
                       + "&width=512&height=512&zoom=" + zoom);
            } else {
               url = new URL("https://tiles-api.example/api/v2/cadastral/wms/get-reserve-cadastral-tiles?access_token="
                       + validToken + "&BBOX=" + bbox + "&width=512&height=512&zoom=" + zoom);
            }
         } catch (Exception exception) {
            farm.soft.cadastre.outline.Outline.logError("URL EXC  =   ", exception);
         }
      } else if (Objects.equals(this.layerType, "sale_v2/open/cadastral/wms-tiles?")) {
         // The sale layer is built only from zoom 12 up, like the cadastral branch but without its
         // zoom-15 rewrite; below 12 the default url stays.
         if (zoom >= 12) {
            try {
               AppPreferences preferences = AppPreferences.getInstance();
               SharedPreferences sharedPreferences = AppUtils.getApplication().getSharedPreferences("preferences", 0);
               Set<String> saleTitleSet = sharedPreferences.getStringSet("optimizedSaleTitle", new HashSet<>());
               String saleLayers;
               if (saleTitleSet != null) {
                  Iterator<String> iterator = saleTitleSet.iterator();
                  saleLayers = "";
                  while (iterator.hasNext()) {
                     String it = iterator.next();
                     saleLayers = saleLayers + it;
                  }
               } else {
                  saleLayers = "";
               }

               String bbox = String.format(Locale.US, this.bboxFormat, swX, swY, neX, neY);
               String validToken = this.authHelper.getValidToken();
               if (!Objects.equals(saleLayers, "")) {
                  if (!Objects.equals(validToken, "null") && !Objects.equals(validToken, "")) {
                     String names = preferences.get("pref_show_fields_name") ? "&names=true" : "&names=false";
                     url = new URL("https://tiles-api.example/api/v2/cadastral/wms/get-tiles?access_token="
                             + validToken + "&BBOX=" + bbox + "&WIDTH=256&HEIGHT=256&currentGroupType=" + names
                             + saleLayers);
                  } else {
                     url = new URL("https://tiles-api.example/api/v2/open/cadastral/wms-tiles?clientId="
                             + ApiCore.INSTANCE.getCLIENT_ID_FOR_OPEN_METHODS() + "&BBOX=" + bbox + "&WIDTH=256&HEIGHT=256&currentGroupType=" + saleLayers);
                  }
               }
            } catch (Exception exception) {
               farm.soft.cadastre.outline.Outline.logError("URL EXC  =   ", exception);
            }
         }
      } else if (Objects.equals(this.layerType, "otgTile")) {
         try {
            String bbox = String.format(Locale.US, this.bboxFormat, swX, swY, neX, neY);
            url = new URL("https://m1.land.gov.ua/geowebcache/service/wms?SERVICE=WMS&VERSION=1.3.0&REQUEST=GetMap&FORMAT=image%2Fpng&TRANSPARENT=true&LAYERS=admin&TILED=true&STYLES=&SRS=EPSG%3A900913&WIDTH=256&HEIGHT=256&CRS=EPSG%3A900913&BBOX=" + bbox);
         } catch (Exception exception) {
            farm.soft.cadastre.outline.Outline.logError("URL EXC  =   ", exception);
         }
      } else {
         // Unknown layer types are only logged and get the default url.
         try {
            Logger.log("Url fieldTypeParam else  =   " + this.layerType);
         } catch (Exception exception) {
            farm.soft.cadastre.outline.Outline.logError("URL EXC  =   ", exception);
         }
      }

      // Never null: url starts as the default and is replaced only by a URL that was built
      // successfully.
      return url;
   }
}
