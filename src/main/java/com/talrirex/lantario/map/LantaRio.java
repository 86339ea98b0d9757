/*
 * Wraps an ImplLantaRio engine object in a public map API for camera, zoom, style, images,
 * annotations, data layers and traffic display. Almost every public method unwraps its public
 * argument types (LatLng, Marker, CameraUpdate and others) with getImpl(), forwards the call to
 * impl, and wraps impl results in new public objects. Calls that depend on the style go through
 * private helpers that become no-ops, or return null or false, while impl.getImplStyle() is null.
 * The addLayer overloads share one sequence: getSourceId validates the ids, a source is looked up
 * or created and added, the layer is placed below, above or on top, and the result is wrapped.
 * Click events reach public listeners through fixed adapter objects that read the listener fields
 * at event time, and the nested TrafficShow class toggles traffic layers and drives a repeating
 * Handler refresh.
 */
package com.talrirex.lantario.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.talrirex.lantario.base.FunctionLayer;
import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.camera.CameraPosition;
import com.talrirex.lantario.camera.CameraUpdate;
import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.lantario.geometry.LatLngBounds;
import com.talrirex.lantario.overlay.AirlineLayer;
import com.talrirex.lantario.overlay.AirlineOptions;
import com.talrirex.lantario.overlay.BuildingLayer;
import com.talrirex.lantario.overlay.BuildingLayerOptions;
import com.talrirex.lantario.overlay.Circle;
import com.talrirex.lantario.overlay.CircleOptions;
import com.talrirex.lantario.overlay.ClusterLayer;
import com.talrirex.lantario.overlay.ClusterLayerOptions;
import com.talrirex.lantario.overlay.FillLayer;
import com.talrirex.lantario.overlay.FillLayerOptions;
import com.talrirex.lantario.overlay.HeatmapLayer;
import com.talrirex.lantario.overlay.HeatmapLayerOptions;
import com.talrirex.lantario.overlay.HistogramLayer;
import com.talrirex.lantario.overlay.HistogramLayerOptions;
import com.talrirex.lantario.overlay.ImageLayer;
import com.talrirex.lantario.overlay.ImageOptions;
import com.talrirex.lantario.overlay.Marker;
import com.talrirex.lantario.overlay.MarkerLayer;
import com.talrirex.lantario.overlay.MarkerLayerOptions;
import com.talrirex.lantario.overlay.MarkerOptions;
import com.talrirex.lantario.overlay.MultiPointLayer;
import com.talrirex.lantario.overlay.MultiPointOptions;
import com.talrirex.lantario.overlay.NavigationLayer;
import com.talrirex.lantario.overlay.NavigationOptions;
import com.talrirex.lantario.overlay.OverLayer;
import com.talrirex.lantario.overlay.OverlayFeature;
import com.talrirex.lantario.overlay.PolyLineLayer;
import com.talrirex.lantario.overlay.PolyLineLayerOptions;
import com.talrirex.lantario.overlay.Polygon;
import com.talrirex.lantario.overlay.PolygonOptions;
import com.talrirex.lantario.overlay.Polyline;
import com.talrirex.lantario.overlay.PolylineOptions;
import com.talrirex.lantario.overlay.RippleCircleLayer;
import com.talrirex.lantario.overlay.RippleCircleOptions;
import com.talrirex.lantario.overlay.RippleCircleOptions.RippleCircleItem;
import com.lantario.geojson.Feature;
import com.lantario.geojson.Geometry;
import com.lantario.minemapsdk.annotations.ImplBaseMarkerOptions;
import com.lantario.minemapsdk.annotations.ImplMarker;
import com.lantario.minemapsdk.annotations.ImplPolygon;
import com.lantario.minemapsdk.annotations.ImplPolygonOptions;
import com.lantario.minemapsdk.annotations.ImplPolyline;
import com.lantario.minemapsdk.annotations.ImplPolylineOptions;
import com.lantario.minemapsdk.geometry.ImplLatLng;
import com.lantario.minemapsdk.maps.ImplLantaRio;
import com.lantario.minemapsdk.style.layers.ImplAirlineLayer;
import com.lantario.minemapsdk.style.layers.ImplCircleLayer;
import com.lantario.minemapsdk.style.layers.ImplFillExtrusionLayer;
import com.lantario.minemapsdk.style.layers.ImplFillLayer;
import com.lantario.minemapsdk.style.layers.ImplHeatmapLayer;
import com.lantario.minemapsdk.style.layers.ImplHistogramLayer;
import com.lantario.minemapsdk.style.layers.ImplLayer;
import com.lantario.minemapsdk.style.layers.ImplLineLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyFactory;
import com.lantario.minemapsdk.style.layers.ImplRasterLayer;
import com.lantario.minemapsdk.style.layers.ImplRouteLayer;
import com.lantario.minemapsdk.style.layers.ImplSymbolLayer;
import com.lantario.minemapsdk.style.sources.ImplGeoJsonOptions;
import com.lantario.minemapsdk.style.sources.ImplGeoJsonSource;
import com.lantario.minemapsdk.style.sources.ImplRasterSource;
import com.lantario.minemapsdk.style.sources.ImplSource;
import com.lantario.minemapsdk.style.sources.ImplTileSet;
import com.lantario.minemapsdk.style.sources.ImplVectorSource;
import com.lantario.minemapsdk.utils.ImplBitmapUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * MineMap类是对ImplMineMap类的公有化封装 控制MineMap中的数据显示、地图的移动、角度方向、缩放等等
 */
public class LantaRio {
	/**
	 * Marker annotation for the int parameters of setOdevity and setOdevityForTraffic. SOURCE
	 * retention means it exists only at compile time, and it lists no values itself, so the
	 * compiler does not limit callers to the ODEVITY_* constants.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface ODEVITY {
	}

	/**
	 * The ODEVITY_* ints are forwarded to impl unchanged by setOdevity and setOdevityForTraffic;
	 * their meaning is decided by impl.
	 */
	public static final int ODEVITY_DEFAULT = 1;

	public static final int ODEVITY_EVEN = 2;

	public static final int ODEVITY_NONE = 0;

	/**
	 * Set once in the constructor. The lifecycle and traffic methods test trafficControl, which
	 * exists only when impl was non-null; the other methods call impl directly.
	 */
	private ImplLantaRio impl = null;

	/**
	 * Built in the constructor when impl is non-null; otherwise getUiSettings builds it on first
	 * use.
	 */
	private UiSettings uiSettings = null;

	/**
	 * Stays null when the constructor gets a null impl, so onPause, onResume, setTrafficShow and
	 * setTrafficRote check it first.
	 */
	private TrafficShow trafficControl = null;

	/**
	 * Last URL passed to either setStyleUrl overload. Both overloads compare against it and return
	 * early for a repeat URL. setStyleJson does not update it, so the comparison only tracks URLs.
	 */
	private String currentStyle = null;

	/**
	 * Every name passed to addImage and every key passed to addImages is appended, duplicates
	 * included. removeImage and removeImages do not take names out, and removeImagesAll does not
	 * clear it, so the list only grows.
	 */
	private List<String> imageNames = new ArrayList<>();
	// listener
	private InfoWindowAdapter infoWindowAdapter = null;

	/**
	 * The public listener fields are written by the add and set methods below. The impl adapter
	 * objects read them each time an event arrives, so replacing a field changes dispatch without
	 * registering anything new with impl.
	 */
	private OnMapClickListener onMapClickListener = null;

	private OnMapLongClickListener onMapLongClickListener = null;

	private OnMarkerClickListener onMarkerClickListener = null;

	private OnPolygonClickListener onPolygonClickListener = null;

	private OnPolylineClickListener onPolylineClickListener = null;

	private OnInfoWindowClickListener onInfoWindowClickListener = null;

	private OnInfoWindowLongClickListener onInfoWindowLongClickListener = null;

	private OnInfoWindowCloseListener onInfoWindowCloseListener = null;

	// listener Impl api
	private ImplLantaRio.InfoWindowAdapter implInfoWindowAdapter = new ImplLantaRio.InfoWindowAdapter() {
		@Override
		public View getInfoWindow(ImplMarker marker) {
			// A new Marker wrapper is created for each request. When no public adapter has been
			// set, the method returns null.
			Marker pubMarker = new Marker(marker);
			if (infoWindowAdapter != null) {
				return infoWindowAdapter.getInfoWindow(pubMarker);
			}
			return null;
		}
	};

	private ImplLantaRio.OnMapClickListener implMapClickListener = new ImplLantaRio.OnMapClickListener() {
		@Override
		public boolean onMapClick(ImplLatLng point) {
			// Converts the impl point to a public LatLng only when a listener is present.
			if (onMapClickListener != null) {
				LatLng latLng = new LatLng(point);
				onMapClickListener.onMapClick(latLng);
			}
			// Always false, even after notifying the listener, because the public
			// OnMapClickListener returns void and cannot report that it consumed the click.
			return false;
		}
	};

	private ImplLantaRio.OnMapLongClickListener implMapLongClickListener = new ImplLantaRio.OnMapLongClickListener() {
		@Override
		public boolean onMapLongClick(ImplLatLng point) {
			if (onMapLongClickListener != null) {
				LatLng latLng = new LatLng(point);
				onMapLongClickListener.onMapLongClick(latLng);
			}
			// Always false for the same reason as the click adapter: the public long-click
			// callback returns nothing.
			return false;
		}
	};

	private ImplLantaRio.OnMarkerClickListener implMarkerClickListener = new ImplLantaRio.OnMarkerClickListener() {
		@Override
		public boolean onMarkerClick(ImplMarker marker) {
			// Unlike the map click adapter, this returns the public listener's own boolean, so the
			// listener decides whether the marker click counts as consumed; false when no listener
			// is set.
			if (onMarkerClickListener != null) {
				Marker pubMarker = new Marker(marker);
				return onMarkerClickListener.onMarkerClick(pubMarker);
			}
			return false;
		}
	};

	private ImplLantaRio.OnPolygonClickListener implPolygonClickListener = new ImplLantaRio.OnPolygonClickListener() {
		@Override
		public void onPolygonClick(ImplPolygon polygon) {
			// Polygon and polyline clicks return void, so there is no consumed flag to pass back;
			// a click is dropped when no listener is set.
			if (onPolygonClickListener != null) {
				Polygon pubPolygon = new Polygon(polygon);
				onPolygonClickListener.onPolygonClick(pubPolygon);
			}
		}
	};

	private ImplLantaRio.OnPolylineClickListener implPolylineClickListener = new ImplLantaRio.OnPolylineClickListener() {
		@Override
		public void onPolylineClick(ImplPolyline polyline) {
			if (onPolylineClickListener != null) {
				Polyline pubPolyline = new Polyline(polyline);
				onPolylineClickListener.onPolylineClick(pubPolyline);
			}
		}
	};

	private ImplLantaRio.OnInfoWindowClickListener implInfoWindowClickListener = new ImplLantaRio.OnInfoWindowClickListener() {
		@Override
		public boolean onInfoWindowClick(ImplMarker implMarker) {
			// Returns the public listener's answer, or false when no listener is set.
			if (onInfoWindowClickListener != null) {
				Marker pubMarker = new Marker(implMarker);
				return onInfoWindowClickListener.onInfoWindowClick(pubMarker);
			}
			return false;
		}
	};

	private ImplLantaRio.OnInfoWindowLongClickListener implInfoWindowLongClickListener = new ImplLantaRio.OnInfoWindowLongClickListener() {

		@Override
		public void onInfoWindowLongClick(ImplMarker marker) {
			// Long press and close on an info window carry no return value; each wraps the impl
			// marker in a new Marker before calling the listener.
			if (onInfoWindowLongClickListener != null) {
				Marker pubMarker = new Marker(marker);
				onInfoWindowLongClickListener.onInfoWindowLongClick(pubMarker);
			}
		}
	};

	private ImplLantaRio.OnInfoWindowCloseListener implInfoWindowCloseListener = new ImplLantaRio.OnInfoWindowCloseListener() {

		@Override
		public void onInfoWindowClose(ImplMarker implMarker) {
			if (onInfoWindowCloseListener != null) {
				Marker pubMarker = new Marker(implMarker);
				onInfoWindowCloseListener.onInfoWindowClose(pubMarker);
			}
		}
	};

	/**
	 * 构造函数
	 *
	 * @param impl 内部ImplMineMap对象实体，地图操作由此底层对象提供
	 */
	public LantaRio(ImplLantaRio impl) {
		// A null impl is accepted. uiSettings and trafficControl are then left null, and
		// getUiSettings builds the settings later. TrafficShow receives the context from impl and
		// a null change listener.
		this.impl = impl;
		if (this.impl != null) {
			uiSettings = new UiSettings(this.impl.getImplUiSettings());
			trafficControl = new TrafficShow(impl.getContext(), this, null);
		}
	}

	/**
	 * 获取ImplMineMap实例，地图操作由实体提供
	 *
	 * @return {@link ImplLantaRio}
	 */
	public ImplLantaRio getImpl() {
		return impl;
	}
	
	/**
	 *onPause
	 */
	void onPause() {
		// Passes the pause to the traffic helper, which turns traffic off and records whether it
		// was on, so onResume can restore the same state.
		if (trafficControl != null) {
			trafficControl.onPause();
		}
	}
	/**
	 *onResume
	 */
	void onResume() {
		// Restores the traffic state recorded by the last onPause; with no earlier pause it
		// recorded false, so traffic is switched off.
		if (trafficControl != null) {
			trafficControl.onResume();
		}
	}

	/**
	 * onStart, onStop and onDestroy do no work. Pending traffic refresh messages are cleared only
	 * through the traffic helper's showTraffic, as called from onPause.
	 */
	void onStart() {

	}

	void onStop() {

	}
	
	/**
	 *onDestroy
	 */
	void onDestroy() {

	}

	/**
	 * 获取所有图层
	 *
	 * @return List<OverLayer>
	 */
	public List<OverLayer> getOverLayers() {
		// Returns an empty list, never null, when the style is not ready. Each ImplLayer gets a
		// new OverLayer wrapper in the order impl lists them.
		List<OverLayer> result = new ArrayList<>();
		List<ImplLayer> layers = getLayers();
		if (layers == null) {
			return result;
		}
		for (ImplLayer implLayer : layers) {
			result.add(new OverLayer(implLayer));
		}
		return result;
	}

	/**
	 * Returns null while the style is not ready; every caller in this class checks for that before
	 * iterating.
	 */
	private List<ImplLayer> getLayers() {
		if (impl.getImplStyle() == null) {
			return null;
		}
		return this.impl.getImplStyle().getLayers();
	}

	/**
	 * Returns null both when the style is missing and when no layer has that id.
	 */
	public OverLayer getOverLayer(String id) {
		ImplLayer layer = getLayer(id);
		if (layer == null) {
			return null;
		}
		return new OverLayer(layer);
	}

	/**
	 * Looks up the layer by its source-layer name; if several match, impl decides which one is
	 * returned.
	 */
	public OverLayer getOverLayerBySourceLayer(String sourceLayer) {
		if (impl.getImplStyle() == null) {
			return null;
		}
		ImplLayer layer = impl.getImplStyle().getLayerBySourceLayer(sourceLayer);
		if (layer == null) {
			return null;
		}
		return new OverLayer(layer);
	}

	/**
	 * Used as the existence test for layer ids throughout this class, including checkLayerId and
	 * the anchor checks that place new layers.
	 */
	private ImplLayer getLayer(String pId) {
		if (impl.getImplStyle() == null) {
			return null;
		}
		return impl.getImplStyle().getLayer(pId);
	}

	/**
	 * The style helpers from here to removeSource all guard on impl.getImplStyle(): adds do
	 * nothing, removes return false, lookups return null. They read the style afresh on every call
	 * rather than caching it, so they follow a style reload.
	 */
	private void addLayer(ImplLayer layer) {
		if (impl.getImplStyle() == null) {
			return;
		}
		impl.getImplStyle().addLayer(layer);
	}

	private void addLayerBelow(ImplLayer layer, String pId) {
		if (impl.getImplStyle() == null) {
			return;
		}
		impl.getImplStyle().addLayerBelow(layer, pId);
	}

	private void addLayerAbove(ImplLayer layer, String pId) {
		if (impl.getImplStyle() == null) {
			return;
		}
		impl.getImplStyle().addLayerAbove(layer, pId);
	}

	/**
	 * The two removeLayer overloads remove by id or by layer object and return impl's Boolean,
	 * autoboxed from false when there is no style.
	 */
	private Boolean removeLayer(String id) {
		if (impl.getImplStyle() == null) {
			return false;
		}
		return impl.getImplStyle().removeLayer(id);
	}

	private Boolean removeLayer(ImplLayer layer) {
		if (impl.getImplStyle() == null) {
			return false;
		}
		return impl.getImplStyle().removeLayer(layer);
	}

	private List<ImplSource> getSources() {
		if (impl.getImplStyle() == null) {
			return null;
		}
		return impl.getImplStyle().getSources();
	}

	private ImplSource getSource(String sourceId) {
		if (impl.getImplStyle() == null) {
			return null;
		}
		return impl.getImplStyle().getSource(sourceId);
	}

	/**
	 * Used by the addLayer overloads right after creating a new source; with no style the new
	 * source is silently not registered.
	 */
	private void addSource(ImplSource source) {
		if (impl.getImplStyle() == null) {
			return;
		}
		impl.getImplStyle().addSource(source);
	}

	private Boolean removeSource(String id) {
		if (impl.getImplStyle() == null) {
			return false;
		}
		return impl.getImplStyle().removeSource(id);
	}

	private Boolean removeSource(ImplSource source) {
		if (impl.getImplStyle() == null) {
			return false;
		}
		return impl.getImplStyle().removeSource(source);
	}
/**
 * 添加图片
 * @param pName 图片名字
 * @param pBitmap 图片
 */
	public void addImage(String pName, Bitmap pBitmap) {
		// The early return comes before the name is recorded, so imageNames only gets names that
		// were actually sent to a style.
		if (impl.getImplStyle() == null) {
			return;
		}
		imageNames.add(pName);
		impl.getImplStyle().addImage(pName, pBitmap);

	}
/**
 * 添加多张图片
 * @param pImages 图片集合
 */
	public void addImages(HashMap<String, Bitmap> pImages) {
		// Every key is recorded before the whole map is sent in one call. A null map throws at
		// keySet().
		if (impl.getImplStyle() == null) {
			return;
		}
		for (String id : pImages.keySet()) {
			imageNames.add(id);
		}
		impl.getImplStyle().addImages(pImages);

	}
/**
 * 删除图片
 * @param pName 图片名字
 */
	public void removeImage(String pName) {
		// Only the style loses the image; the name stays in imageNames, so a later removeImagesAll
		// sends it again.
		if (impl.getImplStyle() == null) {
			return;
		}
		impl.getImplStyle().removeImage(pName);
	}
/**
 * 删除多张图片
 * @param pNames 图片名字集合
 */
	public void removeImages(List<String> pNames) {
		if (impl.getImplStyle() == null) {
			return;
		}
		impl.getImplStyle().removeImages(pNames);
	}
/**
 * 删除使用过的全部图片
 */
	public void removeImagesAll() {
		if (impl.getImplStyle() == null) {
			return;
		}
		// Nothing is sent for an empty list. The list is not cleared afterwards, so every later
		// call resends the same names.
		if (imageNames == null || imageNames.size() <= 0) {
			return;
		}
		impl.getImplStyle().removeImages(imageNames);
	}
	/**
	 * 获取图片
	 */
	public Bitmap getImage(String name) {

		// Returns null without a style. addDefaultImage relies on this null to decide whether an
		// icon still needs to be added.
		if (impl.getImplStyle() != null) {
			return impl.getImplStyle().getImage(name);
		}
		return null;
	}

	/**
	 * 设置MapView最小缩放等级。
	 *
	 * @param zoomLevel 需要设置的最小缩放等级
	 */
	public void setMinZoomPreference(double zoomLevel) {
		// The zoom and view setters and getters below pass values straight to impl. Range checks,
		// such as keeping setZoom between the minimum and maximum, are left to impl.
		impl.setMinZoomPreference(zoomLevel);
	}

	/**
	 * 获取最小的缩放级别
	 *
	 * @return double类型的缩放级别
	 */
	public double getMinZoomLevel() {
		return impl.getMinZoomLevel();
	}

	/**
	 * 设置最大缩放等级
	 *
	 * @param zoomLevel 将最大级别设置为zoomLevel
	 */
	public void setMaxZoomPreference(double zoomLevel) {
		impl.setMaxZoomPreference(zoomLevel);
	}

	/**
	 * 获取最大缩放级别
	 *
	 * @return double类型的最大缩放等级
	 */
	public double getMaxZoomLevel() {
		return impl.getMaxZoomLevel();
	}

	/**
	 * 获取控制控件和手势的对象
	 *
	 * @return {@link UiSettings}
	 */
	public UiSettings getUiSettings() {
		// Fallback for a LantaRio built with a null impl, where the constructor skipped the
		// settings; the object is then created once and reused.
		if (uiSettings == null) {
			uiSettings = new UiSettings(impl.getImplUiSettings());
		}
		return uiSettings;
	}

	/**
	 * 获取用于屏幕和地理坐标转换的 Projection 对象。
	 *
	 * @return {@link Projection}
	 */
	public Projection getProjection() {
		// A new Projection wrapper is built on each call; getMapPoi and getTrafficLine use it to
		// turn a LatLng into a screen point.
		return new Projection(impl.getImplProjection());
	}

	/**
	 * 设置地图中心点
	 *
	 * @param pPoint 中心点
	 */
	public void setLatLng(LatLng pPoint) {
		// The centre point is unwrapped with getImpl(), so a null pPoint throws here before impl
		// is reached.
		impl.setLatLng(pPoint.getImpl());
	}

	/**
	 * 设置缩放级别。
	 *
	 * @param pValue 新地图缩放级别（必须在 {@link #getMinZoomLevel()} 和
	 * {@link #getMaxZoomLevel()} 之间）
	 */
	public void setZoom(double pValue) {
		impl.setZoom(pValue);
	}

	/**
	 * 设置地图的倾斜角度
	 *
	 * @param pValue 地图应该倾斜的角度
	 */
	public void setTilt(double pValue) {
		impl.setTilt(pValue);
	}

	/**
	 * Sets the bearing of the map.
	 *
	 * @param pValue The bearing to set.
	 */
	public void setBearing(double pValue) {
		impl.setBearing(pValue);
	}

	/**
	 * 计算起点和终点之间的距离
	 *
	 * @param startLatLng 起点的地理点
	 * @param endLatLng   终点的地理点
	 * @return 两点之间的距离
	 */
	public double distanceWithStartPoint(LatLng startLatLng, LatLng endLatLng) {
		// Both points are unwrapped and impl does the computation; the unit of the result is
		// whatever impl returns.
		return impl.distanceWithStartPoint(startLatLng.getImpl(), endLatLng.getImpl());
	}

	/**
	 * 计算给定地理坐标围成的面积
	 *
	 * @param coordinates 地理点的地理值
	 * @return 指定地理坐标围成的面积
	 */
	public float polygonAreaWithCoordinates(LatLng[] coordinates) {
		// Builds an impl array of the same length with element i taken from coordinates[i],
		// keeping vertex order. For example, three LatLngs give three ImplLatLngs in the same
		// order.
		ImplLatLng[] latLngs = new ImplLatLng[coordinates.length];
		for (int i = 0; i < latLngs.length; i++) {
			latLngs[i] = coordinates[i].getImpl();
		}
		return impl.polygonAreaWithCoordinates(latLngs);
	}

	/**
	 * 取消正在进行的camera转换
	 */
	public void cancelTransitions() {
		impl.cancelTransitions();
	}

	/**
	 * 摄像机位置是相机在地图中的位置。 获取包含地图当前摄像机位置的对象。
	 *
	 * @return 摄像机位置
	 */
	public final CameraPosition getCameraPosition() {
		// Returns a new CameraPosition wrapping impl's current value on each call.
		return new CameraPosition(impl.getCameraPosition());
	}

	/**
	 * 将地图的相机移动到新的位置。
	 *
	 * @param position 设置相机到这个地方
	 */
	public void setCameraPosition(CameraPosition position) {
		// The position is unwrapped, so a null position throws before the camera is touched.
		impl.setCameraPosition(position.getImpl());
	}

	/**
	 * 通过给定的 CameraUpdate 更改地图的摄像机位置
	 *
	 * @param pUpdate 地图应转换到的位置
	 */
	public final void moveCamera(CameraUpdate pUpdate) {
		// moveCamera, the easeCamera overloads and the animateCamera overloads differ only in the
		// impl method that receives the unwrapped update. Durations and the animation flag are
		// passed through unchanged.
		impl.moveCamera(pUpdate.getImplCameraUpdate());
	}

	/**
	 * 根据cameraUpdate移动地图
	 *
	 * @param pUpdate 地图应转换到的位置
	 */
	public final void easeCamera(CameraUpdate pUpdate) {
		impl.easeCamera(pUpdate.getImplCameraUpdate());
	}

	/**
	 * 根据cameraupdate移动地图
	 *
	 * @param pUpdate       地图应转换到的位置
	 * @param pDurationMsec 动画时长
	 */
	public final void easeCamera(CameraUpdate pUpdate, int pDurationMsec) {
		impl.easeCamera(pUpdate.getImplCameraUpdate(), pDurationMsec);
	}

	/**
	 * 根据cameraupdate和时间移动地图
	 *
	 * @param pUpdate       地图应转换到的位置
	 * @param pDurationMsec 动画时长
	 * @param pIsAnimated   是否动画：1/0
	 */
	public final void easeCamera(CameraUpdate pUpdate, int pDurationMsec, boolean pIsAnimated) {
		impl.easeCamera(pUpdate.getImplCameraUpdate(), pDurationMsec, pIsAnimated);
	}

	/**
	 * 通过指定的 CameraUpdate 对象将地图摄像机位置设置到相应的动画
	 *
	 * @param pUpdate 使用 CameraUpdate 指定新的摄像机位置，需要包含位置，缩放级别和方向
	 */
	public final void animateCamera(CameraUpdate pUpdate) {
		impl.animateCamera(pUpdate.getImplCameraUpdate());
	}

	/**
	 * 通过指定的 CameraUpdate 对象将地图摄像机位置设置到相应的动画
	 *
	 * @param pUpdate       使用 CameraUpdate 指定新的摄像机位置，需要包含位置，缩放级别和方向
	 * @param pDurationMsec 动画时长
	 */
	public final void animateCamera(CameraUpdate pUpdate, int pDurationMsec) {
		impl.animateCamera(pUpdate.getImplCameraUpdate(), pDurationMsec);
	}

	/**
	 * 通过指定的 CameraUpdate 对象将地图摄像机位置设置到相应的动画
	 *
	 * @param pUpdate   使用 CameraUpdate 指定新的摄像机位置，需要包含位置，缩放级别和方向
	 * @param pDuration 动画时长
	 * @param pCallback 在动画完成或取消的时候最终调用
	 */
	public final void animateCamera(CameraUpdate pUpdate, final int pDuration, final CancelableCallback pCallback) {
		// CancelableCallback extends the impl callback interface, so the caller's object is handed
		// to impl without a wrapper and impl calls onCancel or onFinish directly.
		impl.animateCamera(pUpdate.getImplCameraUpdate(), pDuration, pCallback);
	}

	public void resetNorth() {
		impl.resetNorth();
	}

	/**
	 * 获取地图视图的高度
	 */
	public float getHeight() {
		return impl.getHeight();
	}

	/**
	 * 获取地图视图的宽度
	 */
	public float getWidth() {
		return impl.getWidth();
	}

	/**
	 * 设置前景图是否重绘
	 *
	 * @param pIsRepaint 前景图是否重绘 1/0(true/false)
	 */
	public void setRepaint(boolean pIsRepaint) {
		// Forwarded as given; whether and when redraws happen is decided by impl.
		impl.setRepaint(pIsRepaint);
	}

	/**
	 * 更新交通拥堵图集
	 */
	public void upDataTraffic() {
		// Sends a fixed comma-separated list of four source-layer names. The traffic helper's
		// Handler calls this on every refresh tick.
		impl.upDataTraffic("Traffic,Rticline,Rticstdline,Rtic");
	}

	/**
	 * 判断是否处于调试模式
	 *
	 * @return true表示调试模式，false表示正式版本模式。
	 */
	public boolean isDebugActive() {
		return impl.isDebugActive();

	}

	/**
	 * 设置是否处于调试模式
	 *
	 * @param pDebugActive 是否显示地图调试数据
	 */
	public void setDebugActive(boolean pDebugActive) {
		impl.setDebugActive(pDebugActive);

	}

	/**
	 * 设置拉取交通瓦片的范围
	 *
	 * @param southwardLon    左下经度
	 * @param southwardLat    左下纬度
	 * @param northeastardLon 右上经度
	 * @param northeastardLat 右上纬度
	 */
	private void setBoundsTraffic(double southwardLon, double southwardLat, double northeastardLon, double northeastardLat) {
		// Takes the bounding box as four doubles: southwest longitude and latitude, then northeast
		// longitude and latitude.
		impl.setBoundsTraffic(southwardLon, southwardLat, northeastardLon, northeastardLat);
	}

	/**
	 * 设置拉取交通瓦片的范围
	 *
	 * @param pAreaCoordinates 地理经纬度集合（多边形），null表示清除
	 */
	public void setAreaTraffic(List<LatLng> pAreaCoordinates) {
		// Null is forwarded as null to clear the area. Otherwise each point is unwrapped in list
		// order, so an empty list is sent as an empty list rather than as null.
		if (pAreaCoordinates == null) {
			impl.setAreaTraffic(null);
		} else {
			List<ImplLatLng> list = new ArrayList<>();
			for (int i = 0; i < pAreaCoordinates.size(); i++) {
				list.add(pAreaCoordinates.get(i).getImpl());
			}
			impl.setAreaTraffic(list);
		}
	}

	/**
	 * 设置交通刷新时间的回调
	 */
	public void setTrafficTimeChangeListener(ImplLantaRio.TrafficTimeCallback callBack) {
		// The impl callback type is taken directly, so no adapter is involved.
		impl.setTrafficTimeChangeListener(callBack);
	}

	/**
	 * 手动刷新离线缓存
	 */
	public void offlineDataUpdate() {
		// Public name for impl's cacheUPdate; it only triggers the refresh.
		impl.cacheUPdate();
	}

	/**
	 * 关闭/开启wmts图集
	 */
	public void setWmtsEnabled(boolean enable) {
		// The WMTS and fill-water toggles and their getters simply forward to impl, which holds
		// the state.
		impl.setWmtsEnabled(enable);
	}

	/**
	 * 判断是否开启wmts图集
	 */
	public boolean getWmtsEnabled() {
		return impl.getWmtsEnabled();
	}

	/**
	 * 关闭/开启填充水图集
	 */
	public void setFillWaterEnabled(boolean enable) {
		impl.setFillWaterEnabled(enable);
	}

	/**
	 * 判断是否开启填充水图集
	 */
	public boolean getFillWaterEnabled() {
		return impl.getFillWaterEnabled();
	}

	/**
	 * 设置样式奇偶性
	 */
	public void setOdevity(@ODEVITY int pType) {
		// The parameter is annotated with ODEVITY but not checked; any int reaches impl.
		impl.setOdevity(pType);
	}

	/**
	 * 判断当前样式奇偶性
	 */
	public int getOdevity() {
		return impl.getOdevity();
	}

	/**
	 * 设置交通图样式奇偶性
	 */
	public void setOdevityForTraffic(@ODEVITY int pType) {
		impl.setOdevityForTraffic(pType);
	}

	/**
	 * 判断当前交通图样式奇偶性
	 */
	public int getOdevityForTraffic() {
		return impl.getOdevityForTraffic();
	}

	/**
	 * set interval time for ripple circle layer
	 */
	private void setRippleCircleRefreshInterval(long time) {
		// Sets a value on the map object, not on one layer. addLayer(RippleCircleOptions) calls
		// this and setRippleCircleDuration on every ripple add, before any of its layers are
		// built.
		impl.setRippleCircleRefreshInterval(time);
	}

	/**
	 * set duration for ripple circle layer
	 */
	private void setRippleCircleDuration(long duration) {
		impl.setRippleCircleDuration(duration);
	}

	/**
	 * 设置样式url
	 *
	 * @param strURL style URL
	 */
	public void setStyleUrl(String strURL) {
		// The early return skips a reload when the URL equals the last one set. The comparison
		// calls equals on strURL, so a null URL throws. currentStyle is updated before impl is
		// called.
		if (strURL.equals(currentStyle))
			return;
		currentStyle = strURL;
		impl.setStyleUrl(strURL);
	}

	/**
	 * The listener is handed to impl unchanged, since OnStyleLoadedListener extends impl's
	 * interface.
	 */
	public void getStyle(final OnStyleLoadedListener style) {
		impl.getStyle(style);
	}

	/**
	 * setStyleUrl with callback
	 *
	 * @param strURL
	 * @param listener
	 */
	public void setStyleUrl(String strURL, final OnStyleLoadedListener listener) {
		// When the URL is a repeat, the method returns before impl sees the listener, so it is
		// never called for that request.
		if (strURL.equals(currentStyle))
			return;
		currentStyle = strURL;
		impl.setStyleUrl(strURL, listener);
	}

	String getStyleUrl() {
		return impl.getStyleUrl();
	}

	/**
	 * 设置样式json
	 *
	 * @param strJson
	 */
	public void setStyleJson(String strJson) {
		// Loads a style from JSON text without touching currentStyle.
		impl.setStyleJson(strJson);
	}

	String getStyleJson() {
		return impl.getStyleJson();
	}

	/**
	 * 添加一个 Marker 到当前地图并返回它
	 *
	 * @param pOptions 适用于创建新Marker的 MarkerOptions 对象
	 * @return 新创建的 Marker 添加到地图
	 */
	public Marker addMarker(MarkerOptions pOptions) {
		// The options are unwrapped and the impl marker is wrapped in a new Marker.
		return new Marker(impl.addMarker(pOptions.getImpl()));
	}

	/**
	 * Takes impl option types directly and wraps each returned ImplMarker in the order impl
	 * returns them.
	 */
	public List<Marker> addMarkers(List<? extends ImplBaseMarkerOptions> pOptionsList) {
		List<ImplMarker> implMarkers = impl.addMarkers(pOptionsList);
		List<Marker> markers = new ArrayList<>();
		for (ImplMarker marker : implMarkers) {
			markers.add(new Marker(marker));
		}
		return markers;
	}

	/**
	 * Builds a fresh list of fresh Marker wrappers on every call. The selected-markers query below
	 * does the same.
	 */
	public List<Marker> getMarkers() {
		List<ImplMarker> implMarkers = impl.getMarkers();
		List<Marker> markers = new ArrayList<>();
		for (ImplMarker marker : implMarkers) {
			markers.add(new Marker(marker));
		}
		return markers;
	}

	public void selectMarker(Marker pMarker) {
		impl.selectMarker(pMarker.getImpl());
	}

	public void deselectMarkers() {
		impl.deselectMarkers();
	}

	public void deselectMarker(Marker pMarker) {
		impl.deselectMarker(pMarker.getImpl());
	}

	public List<Marker> getSelectedMarkers() {
		List<ImplMarker> implMarkers = impl.getSelectedMarkers();
		List<Marker> markers = new ArrayList<>();
		for (ImplMarker marker : implMarkers) {
			markers.add(new Marker(marker));
		}
		return markers;
	}

	public void updateMarker(Marker pMarker) {
		impl.updateMarker(pMarker.getImpl());
	}

	public void removeMarker(Marker pMarker) {
		// Acts only if impl still knows the id, so removing a marker twice does nothing the second
		// time. The info window is hidden before the annotation goes, so a window is not left open
		// for a removed marker.
		if (impl.getAnnotation(pMarker.getId()) != null) {
			pMarker.getImpl().hideInfoWindow();
			impl.removeAnnotation(pMarker.getId());
		}
	}

	public void setMultipleInfoWindows(boolean pAllowMultipleInfoWindows) {
		// Forwards to impl's setting for allowing several info windows open at once.
		impl.setAllowConcurrentMultipleOpenInfoWindows(pAllowMultipleInfoWindows);
	}

	/**
	 * 获取地图POI
	 */
	public List<OverlayFeature> getMapPoi(LatLng pPoint) {
		// Collects symbol layers whose source layer is "Poi" or "Annotation" and queries them at
		// the screen position of pPoint. It returns null when there is no style, no layers or no
		// matching layer; otherwise it returns the query result, which may be empty.
		List<ImplLayer> layers = getLayers();
		List<ImplLayer> needlayers = new ArrayList<>();
		if (layers != null && layers.size() != 0) {
			for (ImplLayer layer : layers) {
				if (layer instanceof ImplSymbolLayer) {
					ImplSymbolLayer tempLayer = (ImplSymbolLayer) layer;
					if (tempLayer.getSourceLayer().equals("Poi")) {
						needlayers.add(layer);
					} else if (tempLayer.getSourceLayer().equals("Annotation")) {
						needlayers.add(layer);
					}
				}
			}
			if (needlayers.size() > 0) {
				String[] idlayers = new String[needlayers.size()];

				for (int i = 0; i < needlayers.size(); i++) {
					idlayers[i] = needlayers.get(i).getId();
				}
				// The geographic point becomes a screen point, and a rectangle is built around it
				// from pixel.
				PointF pointF = getProjection().toScreenLocation(pPoint);
				float pixel = 0;
				// The corners are x - pixel, y + pixel and x + pixel, y - pixel. With pixel 0 the
				// rectangle collapses to the point itself: a screen point (100, 200) gives
				// RectF(100, 200, 100, 200).
				PointF pointLeftUp = new PointF(pointF.x - pixel, pointF.y + pixel);
				PointF pointLeftRight = new PointF(pointF.x + pixel, pointF.y - pixel);
				RectF rectF = new RectF(pointLeftUp.x, pointLeftUp.y, pointLeftRight.x, pointLeftRight.y);

				return queryRenderedFeatures(rectF, idlayers);
			}
		}
		return null;
	}

	public List<OverlayFeature> getTrafficLine(LatLng pPoint) {
		// Converts to screen coordinates and reuses the PointF overload.
		return getTrafficLine(getProjection().toScreenLocation(pPoint));
	}

	/**
	 * Queries only line layers whose source layer is one of the four listed traffic names. It
	 * returns null with no style or no matching layer; otherwise the query result is returned.
	 */
	public List<OverlayFeature> getTrafficLine(PointF pShowPoint) {
		List<String> sourceLayers = new ArrayList<>();
		sourceLayers.add("Trafficrtic");
		sourceLayers.add("Rtic");
		sourceLayers.add("Rticstdline");
		sourceLayers.add("Rticline");

		List<ImplLayer> layers = getLayers();
		if (layers == null) {
			return null;
		}
		List<ImplLayer> needLayers = new ArrayList<>();
		for (ImplLayer layer : layers) {
			if (layer instanceof ImplLineLayer) {
				String sourceLayer = ((ImplLineLayer) layer).getSourceLayer();
				if (sourceLayers.contains(sourceLayer)) {
					needLayers.add(layer);
				}
			}
		}
		if (needLayers.size() > 0) {
			String[] idlayers = new String[needLayers.size()];
			for (int i = 0; i < needLayers.size(); i++) {
				idlayers[i] = needLayers.get(i).getId();
			}
			float pixel = 0;
			// Same rectangle as in getMapPoi; with pixel 0 it is the single point pShowPoint.
			PointF pointLeftUp = new PointF(pShowPoint.x - pixel, pShowPoint.y + pixel);
			PointF pointLeftRight = new PointF(pShowPoint.x + pixel, pShowPoint.y - pixel);
			RectF rectF = new RectF(pointLeftUp.x, pointLeftUp.y, pointLeftRight.x, pointLeftRight.y);
			return queryRenderedFeatures(rectF, idlayers);
		}
		return null;
	}

	/**
	 * Both checks return false when there is no style, because getLayer and getSource return null
	 * then.
	 */
	public boolean checkLayerId(String id) {
		return getLayer(id) != null;
	}

	public boolean checkSourceId(String id) {
		return getSource(id) != null;
	}

	/**
	 * Validation gate for every addLayer overload; a null result makes the caller return null
	 * before anything is added. It fails when either id is null, when the layer id is already in
	 * the style, when an external source does not exist, or when an internal source id is already
	 * taken. Each exception is created only so a stack trace can be logged; none leaves the
	 * method.
	 */
	private String getSourceId(FunctionOptions pOption) {
		FunctionOptions options = pOption;
		String layerID = options.getID();
		String sourceID = options.getSourceId();
		if (layerID == null || sourceID == null) {
			return null;
		}

		if (checkLayerId(layerID)) {
			try {
				throw new Exception();
			} catch (Exception e) {
				Log.e("LantaRio Error", "layerID:" + layerID + "is exist! Remove it and try again.");
				e.printStackTrace();
			}
			return null;
		}
		// External options must point at a source that already exists; internal options must use a
		// free id, because the caller will create that source. For example, internal options with
		// source "s" fail when the style already has "s".
		if (options.isExternalSource()) {
			if (!checkSourceId(sourceID)) {
				try {
					throw new Exception();
				} catch (Exception e) {
					Log.e("LantaRio Error", "sourceID:" + sourceID + "is not exist! Remove it and try again.");
					e.printStackTrace();
				}
				return null;
			}
		} else {
			if (checkSourceId(sourceID)) {
				try {
					throw new Exception();
				} catch (Exception e) {
					Log.e("LantaRio Error", "sourceID:" + sourceID + "is exist! Remove it and try again.");
					e.printStackTrace();
				}
				return null;
			}
		}
		return sourceID;

	}

	/**
	 * 添加填充图层
	 *
	 * @param pOptions 填充图层参数
	 * @return 填充图层Layer
	 */
	public FillLayer addLayer(FillLayerOptions pOptions) {
		String layerID = pOptions.getID();
		String sourceID = getSourceId(pOptions);
		if (sourceID == null) {
			return null;
		}
		ImplSource source;
		// External options reuse the source already in the style; otherwise a GeoJSON source, or a
		// vector source built from the tile JSON version and URL, is created. The new source is
		// added first, so it exists by the time the layer that names it is added.
		if (pOptions.isExternalSource()) {    //外部sourceID，必须在调用前声明
			source = getSource(sourceID);
		} else {
			if (pOptions.isGeoJsonSource()) {
				source = new ImplGeoJsonSource(sourceID);
				addSource(source);
			} else {
				source = new ImplVectorSource(sourceID, new ImplTileSet(pOptions.getTileJsonVersion(), pOptions.getUrl()));
				addSource(source);
			}
		}

		ImplFillLayer layer = new ImplFillLayer(layerID, sourceID);
		// The source layer is set only when the options give one; otherwise the layer keeps impl's
		// default.
		if (pOptions.getSourceLayer() != null) {
			layer.setSourceLayer(pOptions.getSourceLayer());
		}

		layer.setMinZoom(pOptions.getMinZoom());
		layer.setMaxZoom(pOptions.getMaxZoom());
		String beLow = pOptions.getBelowLayerID();
		String above = pOptions.getAboveLayerID();

		// Placement rule shared by every addLayer overload: a below anchor that exists wins, then
		// an above anchor that exists, otherwise the layer goes on top via addLayer. An anchor id
		// absent from the style is ignored, so below "x" missing and above "y" present places the
		// layer above "y".
		if (beLow != null && getLayer(beLow) != null) {
			addLayerBelow(layer, beLow);
		} else if (above != null && getLayer(above) != null) {
			addLayerAbove(layer, above);
		} else {
			addLayer(layer);
		}

		// The wrapper keeps this map, the impl layer, the source and the options;
		// removeLayer(FunctionLayer) later reads the ids back from those options.
		return new FillLayer(this, layer, source, pOptions);
	}

	/**
	 * 添加拉伸图层
	 *
	 * @param pOptions 拉伸图层参数
	 * @return 拉伸图层Layer
	 */
	public BuildingLayer addLayer(BuildingLayerOptions pOptions) {
		// Same sequence as the fill overload, but the layer is a fill-extrusion layer.
		String layerID = pOptions.getID();
		String sourceID = getSourceId(pOptions);

		if (sourceID == null) {
			return null;
		}
		ImplSource source;
		if (pOptions.isExternalSource()) {    //外部sourceID，必须在调用前声明
			source = getSource(sourceID);
		} else {
			if (pOptions.isGeoJsonSource()) {
				source = new ImplGeoJsonSource(sourceID);
				addSource(source);
			} else {
				source = new ImplVectorSource(sourceID, new ImplTileSet(pOptions.getTileJsonVersion(), pOptions.getUrl()));
				addSource(source);
			}
		}

		ImplFillExtrusionLayer layer = new ImplFillExtrusionLayer(layerID, sourceID);
		if (pOptions.getSourceLayer() != null) {
			layer.setSourceLayer(pOptions.getSourceLayer());
		}
		layer.setMinZoom(pOptions.getMinZoom());
		layer.setMaxZoom(pOptions.getMaxZoom());

		String beLow = pOptions.getBelowLayerID();
		String above = pOptions.getAboveLayerID();

		if (beLow != null && getLayer(beLow) != null) {
			addLayerBelow(layer, beLow);
		} else if (above != null && getLayer(above) != null) {
			addLayerAbove(layer, above);
		} else {
			addLayer(layer);
		}

		return new BuildingLayer(this, layer, source, pOptions);
	}

	/**
	 * 添加柱状统计图层
	 *
	 * @param pOptions 柱状统计参数
	 * @return 柱状统计图层
	 */
	public HistogramLayer addLayer(HistogramLayerOptions pOptions) {
		// Same source and placement sequence as the fill overload, with an ImplHistogramLayer.
		String layerID = pOptions.getID();
		String sourceID = getSourceId(pOptions);

		if (sourceID == null) {
			return null;
		}

		ImplSource source;
		if (pOptions.isExternalSource()) {    //外部sourceID，必须在调用前声明
			source = getSource(sourceID);
		} else {
			if (pOptions.isGeoJsonSource()) {
				source = new ImplGeoJsonSource(sourceID);
				addSource(source);
			} else {
				source = new ImplVectorSource(sourceID, new ImplTileSet(pOptions.getTileJsonVersion(), pOptions.getUrl()));
				addSource(source);
			}
		}

		ImplHistogramLayer layer = new ImplHistogramLayer(layerID, sourceID);
		if (pOptions.getSourceLayer() != null) {
			layer.setSourceLayer(pOptions.getSourceLayer());
		}

		layer.setMinZoom(pOptions.getMinZoom());
		layer.setMaxZoom(pOptions.getMaxZoom());

		String beLow = pOptions.getBelowLayerID();
		String above = pOptions.getAboveLayerID();

		if (beLow != null && getLayer(beLow) != null) {
			addLayerBelow(layer, beLow);
		} else if (above != null && getLayer(above) != null) {
			addLayerAbove(layer, above);
		} else {
			addLayer(layer);
		}

		return new HistogramLayer(this, layer, source, pOptions);
	}

	/**
	 * 添加热力图图层
	 *
	 * @param pOptions 热力图参数
	 * @return 热力图图层
	 */
	public HeatmapLayer addLayer(HeatmapLayerOptions pOptions) {
		// Same sequence as the fill overload, with an ImplHeatmapLayer.
		String layerID = pOptions.getID();
		String sourceID = getSourceId(pOptions);

		if (sourceID == null) {
			return null;
		}

		ImplSource source;
		if (pOptions.isExternalSource()) {    //外部sourceID，必须在调用前声明
			source = getSource(sourceID);
		} else {
			if (pOptions.isGeoJsonSource()) {
				source = new ImplGeoJsonSource(sourceID);
				addSource(source);
			} else {
				source = new ImplVectorSource(sourceID, new ImplTileSet(pOptions.getTileJsonVersion(), pOptions.getUrl()));
				addSource(source);
			}
		}

		ImplHeatmapLayer layer = new ImplHeatmapLayer(layerID, sourceID);
		if (pOptions.getSourceLayer() != null) {
			layer.setSourceLayer(pOptions.getSourceLayer());
		}

		layer.setMinZoom(pOptions.getMinZoom());
		layer.setMaxZoom(pOptions.getMaxZoom());

		String beLow = pOptions.getBelowLayerID();
		String above = pOptions.getAboveLayerID();

		if (beLow != null && getLayer(beLow) != null) {
			addLayerBelow(layer, beLow);
		} else if (above != null && getLayer(above) != null) {
			addLayerAbove(layer, above);
		} else {
			addLayer(layer);
		}

		return new HeatmapLayer(this, layer, source, pOptions);
	}

	/**
	 * 添加点图层
	 *
	 * @param pOptions 点图层参数
	 * @return 点图层Layer
	 */
	public MarkerLayer addLayer(MarkerLayerOptions pOptions) {

		// Same sequence as the fill overload, with a symbol layer, so getMapPoi can find it if its
		// source layer is "Poi" or "Annotation".
		String layerID = pOptions.getID();
		String sourceID = getSourceId(pOptions);

		if (sourceID == null) {
			return null;
		}

		ImplSource source;
		if (pOptions.isExternalSource()) {
			source = getSource(sourceID);
		} else {
			if (pOptions.isGeoJsonSource()) {
				source = new ImplGeoJsonSource(sourceID);
				addSource(source);
			} else {
				source = new ImplVectorSource(sourceID, new ImplTileSet(pOptions.getTileJsonVersion(), pOptions.getUrl()));
				addSource(source);
			}
		}

		ImplSymbolLayer layer = new ImplSymbolLayer(layerID, sourceID);
		if (pOptions.getSourceLayer() != null) {
			layer.setSourceLayer(pOptions.getSourceLayer());
		}

		layer.setMinZoom(pOptions.getMinZoom());
		layer.setMaxZoom(pOptions.getMaxZoom());

		String beLow = pOptions.getBelowLayerID();
		String above = pOptions.getAboveLayerID();

		if (beLow != null && getLayer(beLow) != null) {
			addLayerBelow(layer, beLow);
		} else if (above != null && getLayer(above) != null) {
			addLayerAbove(layer, above);
		} else {
			addLayer(layer);
		}

		return new MarkerLayer(this, layer, source, pOptions);
	}

	/**
	 * 添加聚合图层
	 *
	 * @param pOptions 聚合图层参数
	 * @return 聚合图层Layer
	 */
	public ClusterLayer addLayer(ClusterLayerOptions pOptions) {
		// getSourceId checks only the main layer id, so the cluster layer id is checked separately
		// below.
		String layerID = pOptions.getID();
		String sourceID = getSourceId(pOptions);
		String clusterID = pOptions.getClusterLayerId();

		if (pOptions == null || sourceID == null) {
			return null;
		}
		// With clustering on, an existing cluster layer id aborts the call before any source is
		// created.
		if (pOptions.getIsCluster() && checkLayerId(clusterID)) {
			return null;
		}
		ImplSource source;
		if (pOptions.isExternalSource()) {
			source = getSource(sourceID);
		} else {
			// Internal sources are always GeoJSON here, carrying the cluster flag, cluster max
			// zoom and radius; there is no vector branch and no source layer is set.
			ImplGeoJsonOptions jsonOption = new ImplGeoJsonOptions().withCluster(pOptions.getIsCluster())
					.withClusterMaxZoom(pOptions.getClusterMaxZoom()).withClusterRadius(pOptions.getClusterRadius());
			source = new ImplGeoJsonSource(sourceID, jsonOption);
			addSource(source);
		}

		ImplSymbolLayer layer = new ImplSymbolLayer(layerID, sourceID);

		layer.setMinZoom(pOptions.getMinZoom());
		layer.setMaxZoom(pOptions.getMaxZoom());

		String beLow = pOptions.getBelowLayerID();
		String above = pOptions.getAboveLayerID();

		if (beLow != null && getLayer(beLow) != null) {
			addLayerBelow(layer, beLow);
		} else if (above != null && getLayer(above) != null) {
			addLayerAbove(layer, above);
		} else {
			addLayer(layer);
		}

		// Without clustering only the main symbol layer exists, and the wrapper gets null for the
		// cluster layer.
		if (!pOptions.getIsCluster()) {
			return new ClusterLayer(this, layer, null, source, pOptions);
		}

		// The cluster layer is a second symbol layer on the same source, with the same zoom range
		// and the same anchor rule as the main layer.
		ImplSymbolLayer clusterL = new ImplSymbolLayer(clusterID, sourceID);

		clusterL.setMinZoom(pOptions.getMinZoom());
		clusterL.setMaxZoom(pOptions.getMaxZoom());

		String beLowCl = pOptions.getBelowLayerID();
		String above1 = pOptions.getAboveLayerID();

		if (beLowCl != null && getLayer(beLowCl) != null) {
			addLayerBelow(clusterL, beLowCl);
		} else if (above1 != null && getLayer(above1) != null) {
			addLayerAbove(clusterL, above1);
		} else {
			addLayer(clusterL);
		}

		return new ClusterLayer(this, layer, clusterL, source, pOptions);

	}

	/**
	 * 添加飞线图层
	 *
	 * @param pOptions 飞线图层参数
	 * @return 飞线图层Layer
	 */
	public AirlineLayer addLayer(AirlineOptions pOptions) {
		// Two airline layers share one source: one under the line id and one under the main id.
		// The line id is checked here because getSourceId only checks the main id.
		String layerID = pOptions.getID();
		String sourceID = getSourceId(pOptions);
		String airlineID = pOptions.getLineId();

		if (pOptions == null || sourceID == null) {
			return null;
		}
		if (checkLayerId(airlineID)) {
			return null;
		}
		ImplSource source;
		if (pOptions.isExternalSource()) {
			source = getSource(sourceID);
		} else {
			// Internal airline sources are always plain GeoJSON, whatever the options say about
			// vector tiles.
			source = new ImplGeoJsonSource(sourceID);
			addSource(source);
		}


		// The line layer is added before the main layer, and both use the same anchor ids.
		ImplAirlineLayer layerLine = new ImplAirlineLayer(airlineID, sourceID);

		layerLine.setMaxZoom(pOptions.getMaxZoom());
		layerLine.setMinZoom(pOptions.getMinZoom());

		String beLow = pOptions.getBelowLayerID();
		String above = pOptions.getAboveLayerID();

		if (beLow != null && getLayer(beLow) != null) {
			addLayerBelow(layerLine, beLow);
		} else if (above != null && getLayer(above) != null) {
			addLayerAbove(layerLine, above);
		} else {
			addLayer(layerLine);
		}

		ImplAirlineLayer layer = new ImplAirlineLayer(layerID, sourceID);

		layer.setMaxZoom(pOptions.getMaxZoom());
		layer.setMinZoom(pOptions.getMinZoom());

		if (beLow != null && getLayer(beLow) != null) {
			addLayerBelow(layer, beLow);
		} else if (above != null && getLayer(above) != null) {
			addLayerAbove(layer, above);
		} else {
			addLayer(layer);
		}

		// The wrapper gets both layers, main first, so removeLayer(FunctionLayer) can remove the
		// line layer by its id as well.
		return new AirlineLayer(this, layer, layerLine, source, pOptions);
	}

	/**
	 * 添加导航图层
	 *
	 * @param pOptions 导航图层参数
	 * @return 导航图层Layer
	 */
	public NavigationLayer addLayer(NavigationOptions pOptions) {
		String layerID = pOptions.getID();
		String sourceID = getSourceId(pOptions);

		if (sourceID == null) {
			return null;
		}

		ImplSource source;
		if (pOptions.isExternalSource()) {
			source = getSource(sourceID);
		} else {
			// Internal navigation sources are GeoJSON created with withLineMetrics(true); no
			// source layer is set on the route layer.
			source = new ImplGeoJsonSource(sourceID, new ImplGeoJsonOptions().withLineMetrics(true));
			addSource(source);
		}

		ImplRouteLayer layer = new ImplRouteLayer(layerID, sourceID);

		layer.setMinZoom(pOptions.getMinZoom());
		layer.setMaxZoom(pOptions.getMaxZoom());

		String beLow = pOptions.getBelowLayerID();
		String above = pOptions.getAboveLayerID();

		if (beLow != null && getLayer(beLow) != null) {
			addLayerBelow(layer, beLow);
		} else if (above != null && getLayer(above) != null) {
			addLayerAbove(layer, above);
		} else {
			addLayer(layer);
		}

		return new NavigationLayer(this, layer, source, pOptions);
	}

	/**
	 * 添加Polyline
	 *
	 * @param polylineOptions options
	 * @return polyline
	 */
	public Polyline addPolyline(PolylineOptions polylineOptions) {
		// Single-annotation add: unwrap the options, wrap the ImplPolyline.
		return new Polyline(impl.addPolyline(polylineOptions.getImpl()));
	}

	/**
	 * 添加多个Polyline
	 *
	 * @param polylineOptionsList
	 * @return polylines
	 */
	public List<Polyline> addPolylines(List<PolylineOptions> polylineOptionsList) {
		// All options are unwrapped first and sent in one impl call, and the results are wrapped
		// in the order impl returns them.
		List<ImplPolylineOptions> implOptionsList = new ArrayList<>();
		for (PolylineOptions options : polylineOptionsList) {
			implOptionsList.add(options.getImpl());
		}
		List<ImplPolyline> implPolylineList = impl.addPolylines(implOptionsList);
		List<Polyline> polylineList = new ArrayList<>();
		for (ImplPolyline polyline : implPolylineList) {
			polylineList.add(new Polyline(polyline));
		}
		return polylineList;
	}

	/**
	 * update polyline
	 *
	 * @param polyline polyline
	 */
	public void updatePolyline(Polyline polyline) {
		impl.updatePolyline(polyline.getImpl());
	}

	/**
	 * 添加线图层
	 *
	 * @param pOptions 线图层参数
	 * @return 线图层Layer
	 */
	public PolyLineLayer addLayer(PolyLineLayerOptions pOptions) {
		// Same sequence as the fill overload, with a line layer.
		String layerID = pOptions.getID();
		String sourceID = getSourceId(pOptions);
		if (sourceID == null) {
			return null;
		}
		ImplSource source;
		if (pOptions.isExternalSource()) {
			source = getSource(sourceID);
		} else {
			if (pOptions.isGeoJsonSource()) {
				source = new ImplGeoJsonSource(sourceID);
				addSource(source);
			} else {
				source = new ImplVectorSource(sourceID, new ImplTileSet(pOptions.getTileJsonVersion(), pOptions.getUrl()));
				addSource(source);
			}
		}

		ImplLineLayer layer = new ImplLineLayer(layerID, sourceID);
		if (pOptions.getSourceLayer() != null) {
			layer.setSourceLayer(pOptions.getSourceLayer());
		}

		layer.setMinZoom(pOptions.getMinZoom());
		layer.setMaxZoom(pOptions.getMaxZoom());

		String beLow = pOptions.getBelowLayerID();
		String above = pOptions.getAboveLayerID();

		if (beLow != null && getLayer(beLow) != null) {
			addLayerBelow(layer, beLow);
		} else if (above != null && getLayer(above) != null) {
			addLayerAbove(layer, above);
		} else {
			addLayer(layer);
		}
		return new PolyLineLayer(this, layer, source, pOptions);
	}

	/**
	 * 添加圆图层
	 *
	 * @param pOptions 圆图层参数
	 * @return 圆图层 Layer
	 */
	public MultiPointLayer addLayer(MultiPointOptions pOptions) {
		// Same sequence as the fill overload, with a circle layer.
		String layerID = pOptions.getID();
		String sourceID = getSourceId(pOptions);
		if (sourceID == null) {
			return null;
		}

		ImplSource source;
		if (pOptions.isExternalSource()) {
			source = getSource(sourceID);
		} else {
			if (pOptions.isGeoJsonSource()) {
				source = new ImplGeoJsonSource(sourceID);
				addSource(source);
			} else {
				source = new ImplVectorSource(sourceID, new ImplTileSet(pOptions.getTileJsonVersion(), pOptions.getUrl()));
				addSource(source);
			}
		}

		ImplCircleLayer layer = new ImplCircleLayer(layerID, sourceID);
		if (pOptions.getSourceLayer() != null) {
			layer.setSourceLayer(pOptions.getSourceLayer());
		}

		layer.setMinZoom(pOptions.getMinZoom());
		layer.setMaxZoom(pOptions.getMaxZoom());

		String beLow = pOptions.getBelowLayerID();
		String above = pOptions.getAboveLayerID();

		if (beLow != null && getLayer(beLow) != null) {
			addLayerBelow(layer, beLow);
		} else if (above != null && getLayer(above) != null) {
			addLayerAbove(layer, above);
		} else {
			addLayer(layer);
		}

		return new MultiPointLayer(this, layer, source, pOptions);
	}

	/**
	 * 添加图片图层
	 *
	 * @param pOptions 图片图层参数
	 * @return 图片图层Layer
	 */
	public ImageLayer addLayer(ImageOptions pOptions) {

		// Image layers support only a raster source built from the tile JSON version, URL and tile
		// size, or an external source; no source layer is set.
		String layerID = pOptions.getID();
		String sourceID = getSourceId(pOptions);
		if (sourceID == null) {
			return null;
		}
		ImplSource source;
		if (pOptions.isExternalSource()) {
			source = getSource(sourceID);
		} else {
			source = new ImplRasterSource(sourceID, new ImplTileSet(pOptions.getTileJsonVersion(), pOptions.getUrl()), pOptions.getTileSize());
			addSource(source);
		}

		ImplRasterLayer layer = new ImplRasterLayer(layerID, sourceID);

		layer.setMinZoom(pOptions.getMinZoom());
		layer.setMaxZoom(pOptions.getMaxZoom());

		String beLow = pOptions.getBelowLayerID();
		String above = pOptions.getAboveLayerID();

		if (beLow != null && getLayer(beLow) != null) {
			addLayerBelow(layer, beLow);
		} else if (above != null && getLayer(above) != null) {
			addLayerAbove(layer, above);
		} else {
			addLayer(layer);
		}

		return new ImageLayer(this, layer, source, pOptions);
	}

	/**
	 * 添加涟漪圆图层
	 *
	 * @param pOptions 涟漪圆图层参数
	 * @return 涟漪圆图层Layer
	 */
	public RippleCircleLayer addLayer(RippleCircleOptions pOptions) {
		String layerID = pOptions.getID();
		String sourceID = getSourceId(pOptions);

		// getSourceId has already returned null for a null layer id; the extra layerID test
		// changes nothing.
		if (layerID == null || sourceID == null) {
			return null;
		}

		// The ripple timing is written to the map before the three layers are built, so it is in
		// place when they appear.
		setRippleCircleRefreshInterval(pOptions.getRefreshInterval());
		setRippleCircleDuration(pOptions.getDuration());

		//init secondOptions and thirdOptions in order to do the ripple effect
		List<RippleCircleItem> item = pOptions.getItems();
		// Null item lists are treated as empty, which still builds three layers with no ripple
		// items.
		if (item == null) {
			item = new ArrayList<>();
		}
		List<RippleCircleItem> secondItem = new ArrayList<>();
		List<RippleCircleItem> thirdItem = new ArrayList<>();

		RippleCircleItem tmpItem;
		// Each non-null item with a centre gets two copies sharing its info, centre and colours,
		// with alpha scaled by 0.4 and 0.2. For example, alpha 1.0 gives 0.4 for the second layer
		// and 0.2 for the third. Items without a centre get no copies but stay in pOptions.
		for (RippleCircleItem items : item) {
			if (items != null && items.getCenter() != null) {
				// second layer alpha
				tmpItem = new RippleCircleItem();
				tmpItem.setRippleCircleInfo(items.getRippleCircleInfo());
				tmpItem.setCenter(items.getCenter());
				tmpItem.setStrokeColor(items.getStrokeColor());
				tmpItem.setFillColor(items.getFillColor());
				tmpItem.setAlpha(items.getAlpha() * 0.4f);
				secondItem.add(tmpItem);


				// third layer alpha
				tmpItem = new RippleCircleItem();
				tmpItem.setRippleCircleInfo(items.getRippleCircleInfo());
				tmpItem.setCenter(items.getCenter());
				tmpItem.setStrokeColor(items.getStrokeColor());
				tmpItem.setFillColor(items.getFillColor());
				tmpItem.setAlpha(items.getAlpha() * 0.2f);
				thirdItem.add(tmpItem);
			}
		}


		String typePrefix = pOptions.getType();
		String secondId = pOptions.getSecondLayerId();
		// Strips the first typePrefix.length() characters from the second layer id before passing
		// it with the prefix: with a three-character prefix, "abcXYZ" becomes "XYZ". Only stroke
		// width and zoom range are copied from pOptions.
		RippleCircleOptions secondOptions = new RippleCircleOptions(secondId.substring(typePrefix.length()), typePrefix);
		secondOptions.addAll(secondItem);
		secondOptions.setStrokeWidth(pOptions.getStrokeWidth());
		secondOptions.setMaxZoom(pOptions.getMaxZoom());
		secondOptions.setMinZoom(pOptions.getMinZoom());

		String thirdId = pOptions.getThirdLayerId();
		// Third-layer options are built the same way from the third layer id, with the third
		// items.
		RippleCircleOptions thirdOptions = new RippleCircleOptions(thirdId.substring(typePrefix.length()), typePrefix);
		thirdOptions.addAll(thirdItem);
		thirdOptions.setStrokeWidth(pOptions.getStrokeWidth());
		thirdOptions.setMaxZoom(pOptions.getMaxZoom());
		thirdOptions.setMinZoom(pOptions.getMinZoom());


		//create three layer sequentially to do the ripple effect
		RippleCircleLayer layer = addSingleLayer(pOptions);
		addSingleLayer(secondOptions);        //add  second layer
		addSingleLayer(thirdOptions);        //add third layer

		// return the first layer
		return layer;
	}

	/**
	 * Builds one ripple layer: internal sources are always plain GeoJSON, the layer is a circle
	 * layer with no source layer, and the shared anchor rule places it.
	 */
	private RippleCircleLayer addSingleLayer(RippleCircleOptions pOptions) {
		String layerID = pOptions.getID();
		String sourceID = getSourceId(pOptions);
		if (sourceID == null) {
			return null;
		}
		ImplSource source;
		if (pOptions.isExternalSource()) {
			source = getSource(sourceID);
		} else {
			source = new ImplGeoJsonSource(sourceID);
			addSource(source);
		}
		ImplCircleLayer layer = new ImplCircleLayer(layerID, sourceID);
		layer.setMinZoom(pOptions.getMinZoom());
		layer.setMaxZoom(pOptions.getMaxZoom());

		String beLow = pOptions.getBelowLayerID();
		String above = pOptions.getAboveLayerID();
		if (beLow != null && getLayer(beLow) != null) {
			addLayerBelow(layer, beLow);
		} else if (above != null && getLayer(above) != null) {
			addLayerAbove(layer, above);
		} else {
			addLayer(layer);
		}
		return new RippleCircleLayer(this, layer, source, pOptions);
	}

	/**
	 * 删除图层
	 *
	 * @param pFuncLayer 删除图层
	 */
	public void removeLayer(FunctionLayer pFuncLayer) {
		// Nothing happens for a null wrapper or one without options.
		if (pFuncLayer == null || pFuncLayer.getOptions() == null) {
			return;
		}
		// Every removal is guarded by an existence check, so layers already gone are skipped
		// without error.
		if (getLayer(pFuncLayer.getOptions().getID()) != null) {
			removeLayer(pFuncLayer.getOptions().getID());
		}
		// Companion layers follow the type: the cluster layer only when clustering was on, the
		// airline line layer, or the second and third ripple layers.
		if (pFuncLayer instanceof ClusterLayer) {
			ClusterLayerOptions options = (ClusterLayerOptions) ((ClusterLayer) pFuncLayer).getOptions();
			if (options.getIsCluster() && getLayer(options.getClusterLayerId()) != null) {
				removeLayer(options.getClusterLayerId());
			}
		} else if (pFuncLayer instanceof AirlineLayer) {
			AirlineOptions options = (AirlineOptions) ((AirlineLayer) pFuncLayer).getOptions();
			if (options != null && getLayer(options.getLineId()) != null) {
				removeLayer(options.getLineId());
			}
		} else if (pFuncLayer instanceof RippleCircleLayer) {
			RippleCircleOptions options = (RippleCircleOptions) ((RippleCircleLayer) pFuncLayer).getOptions();
			if (options != null) {
				if (getLayer(options.getSecondLayerId()) != null) {
					removeLayer(options.getSecondLayerId());
				}
				if (getLayer(options.getThirdLayerId()) != null) {
					removeLayer(options.getThirdLayerId());
				}
			}
		}
		// Layers go first and sources after, so no layer from this wrapper still names its source
		// when it is removed. External sources are never removed here, because the caller created
		// them.
		if (!pFuncLayer.getOptions().isExternalSource() && getSource(pFuncLayer.getOptions().getSourceId()) != null) {
			removeSource(pFuncLayer.getOptions().getSourceId());
		}
		// Ripple layers own two more sources, read from the options and removed when present.
		if (pFuncLayer instanceof RippleCircleLayer) {
			RippleCircleOptions options = (RippleCircleOptions) ((RippleCircleLayer) pFuncLayer).getOptions();
			if (options != null) {
				String secondSourceId = options.getSecondSourceId();
				String thirdSourceId = options.getThirdSourceId();
				if (getSource(secondSourceId) != null) {
					removeSource(secondSourceId);
				}
				if (getSource(thirdSourceId) != null) {
					removeSource(thirdSourceId);
				}
			}
		}

		// Runs last because every id above is read from these options.
		pFuncLayer.getOptions().clear();
	}


	/**
	 * 给地图添加一个 Polygon 并返回它
	 *
	 * @param polygonOptions 使用 PolygonOptions 指定初始按标志
	 * @return 添加到地图上的Polygon
	 */
	public Polygon addPolygon(PolygonOptions polygonOptions) {
		// Same unwrap-and-wrap pattern as addPolyline.
		return new Polygon(impl.addPolygon(polygonOptions.getImpl()));
	}

	/**
	 * add multi polygon to LantaRio
	 *
	 * @param polygonOptionsList
	 * @return
	 */
	public List<Polygon> addPolygons(List<PolygonOptions> polygonOptionsList) {
		// Unwraps all options in order, adds them in one impl call and wraps each returned
		// polygon.
		List<ImplPolygonOptions> implOptionsList = new ArrayList<>();
		for (PolygonOptions options : polygonOptionsList) {
			implOptionsList.add(options.getImpl());
		}
		List<Polygon> list = new ArrayList<>();
		for (ImplPolygon polygon : impl.addPolygons(implOptionsList)) {
			list.add(new Polygon(polygon));
		}
		return list;
	}

	/**
	 * update polygon options
	 *
	 * @param polygon
	 */
	public void updatePolygon(Polygon polygon) {
		impl.updatePolygon(polygon.getImpl());
	}

	/**
	 * 通过Polyline删除Annotation
	 */
	public void removePolyline(Polyline pPolyline) {
		// Checks existence by id, then removes by object; a polyline already removed is ignored.
		// removePolygon follows the same rule.
		if (impl.getAnnotation(pPolyline.getId()) != null) {
			impl.removeAnnotation(pPolyline.getImpl());
		}
	}

	/**
	 * 通过Polygon删除Annotation
	 */
	public void removePolygon(Polygon pPolygon) {
		if (impl.getAnnotation(pPolygon.getId()) != null) {
			impl.removeAnnotation(pPolygon.getImpl());
		}
	}

	/**
	 * 移除所有的annotation
	 */
	public void clear() {
		impl.removeAnnotations();
	}

	/**
	 * 添加Circle
	 *
	 * @param options 圆形options
	 * @return Circle
	 */
	public final Circle addCircle(CircleOptions options) {
		// create polygon circle
		return new Circle(options.getCenter(), options.getRadius(), impl.addPolygon(options.getImpl()));
	}

	/**
	 * 删除Circle
	 *
	 * @param c 圆形指针
	 */
	public final void removeCircle(Circle c) {
		// poly it is generated internal
		impl.removePolygon(c.getImpl());
	}

	/**
	 * 以编程方式设置自定义弹出窗口
	 *
	 * @param infoWindowAdapter
	 */
	public void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter) {
		// The public adapter is stored and the same impl adapter is registered each time. Passing
		// null keeps that registration but makes getInfoWindow return null.
		this.infoWindowAdapter = infoWindowAdapter;
		impl.setInfoWindowAdapter(implInfoWindowAdapter);
	}

	/**
	 * 设置相机目标的边界。边界应该足够大，用相机视角可以看到整个边界区域。
	 *
	 * @param pBounds 边界
	 */
	public void setLatLngBoundsForCameraTarget(LatLngBounds pBounds) {
		// The bounds are unwrapped and sent as given.
		impl.setLatLngBoundsForCameraTarget(pBounds.getImpl());
	}

	/**
	 * 在给定填充的情况下，获得LatLngBounds区域的摄像机位置
	 *
	 * @param pBounds       范围经纬度边界
	 * @param pEdgePadding  范围边缘内边距
	 * @return 相机位置
	 */
	public CameraPosition getCameraForLatLngBounds(LatLngBounds pBounds, int[] pEdgePadding) {
		// The padding array is passed through unchanged; a new CameraPosition wraps impl's answer.
		return new CameraPosition(impl.getCameraForLatLngBounds(pBounds.getImpl(), pEdgePadding));
	}

	/**
	 * 在给定填充的情况下，为指定的Geometry获取CameraPosition
	 *
	 * @param pGeometry      几何图形
	 * @param pMinZoom       最小缩放
	 * @param pMaxZoom       最大缩放
	 * @return 相机位置
	 */
	public CameraPosition getCameraForGeometry(Geometry pGeometry, double pMinZoom, double pMaxZoom) {
		// The GeoJSON Geometry goes to impl directly, with no wrapper to unwrap.
		return new CameraPosition(impl.getCameraForGeometry(pGeometry, pMinZoom, pMaxZoom));
	}

	/**
	 * 为地图设置可见区域内边距。
	 *
	 * @param pLeft     左边可见区域的内边距
	 * @param pTop      上边可见区域的内边距
	 * @param pRight    右边可见区域的内边距
	 * @param pBottom   底边可见区域的内边距
	 */
	public void setPadding(int pLeft, int pTop, int pRight, int pBottom) {
		impl.setPadding(pLeft, pTop, pRight, pBottom);
	}

	/**
	 * 返回地图的内边距。
	 *
	 * @return 数组的内边距信息 - `int[left, top, right, bottom]`
	 */
	public int[] getPadding() {
		// Returns impl's array directly, in the left, top, right, bottom order described above.
		return impl.getPadding();
	}

	/**
	 * 返回最底部Mark的ID
	 */
	public String getBottomMarkLayerID() {
		// Searches from the end of the layer list for the last line layer whose source layer is
		// "Road", then walks forward from that index to the first symbol layer. With layers
		// [background, road line, label symbol, poi symbol], roadLayer is 1 and the result is the
		// label's id. With no road layer the walk starts at index 0, and with no symbol layer the
		// result is null.
		String result = null;
		List<ImplLayer> layers = getLayers();
		if(layers == null || layers.size() <= 0)
			return result;
		int roadLayer = 0;
		for (int i = layers.size()-1; i >=0; i--) {
			ImplLayer tempLayer = layers.get(i);
			if (tempLayer instanceof ImplLineLayer) {
				String sourceLayer = ((ImplLineLayer) tempLayer).getSourceLayer();
				if(sourceLayer.equals("Road")){
					roadLayer = i;
					break;
				}
			}
		}
		for (int i = roadLayer; i < layers.size(); i++) {
			ImplLayer tempLayer = layers.get(i);
			String id = tempLayer.getId();
			if (tempLayer instanceof ImplSymbolLayer) {
				result = tempLayer.getId();
				break;
			}
		}
		return result;
	}



	/**
	 *
	 * 添加监听地图停止
	 *
	 */
	public void addOnCameraIdleListener(OnCameraIdleListener pListener) {
		// The public camera listener types extend the ImplLantaRio ones, so the caller's object
		// goes to impl unchanged. The same object must be passed to remove it.
		impl.addOnCameraIdleListener(pListener);
	}

	/**
	 * 删除监听地图停止
	 */
	public void removeOnCameraIdleListener(OnCameraIdleListener pListener) {
		impl.removeOnCameraIdleListener(pListener);
	}

	/**
	 * 添加监听相机运动被取消
	 *
	 * @param pCancelListener 监听器的参数.
	 */
	public void addOnCameraMoveCancelListener(OnCameraMoveCanceledListener pCancelListener) {
		impl.addOnCameraMoveCancelListener(pCancelListener);
	}

	/**
	 * 删除监听相机运动被取消
	 *
	 * @param pCancelListener 监听器的参数。
	 */
	public void removeOnCameraMoveCancelListener(OnCameraMoveCanceledListener pCancelListener) {
		impl.removeOnCameraMoveCancelListener(pCancelListener);
	}

	/**
	 * 添加监听相机运动开始
	 *
	 * @param pListener 监听器的参数。
	 */
	public void addOnCameraMoveStartedListener(OnCameraMoveStartedListener pListener) {
		impl.addOnCameraMoveStartedListener(pListener);
	}

	/**
	 *  删除监听相机运动开始
	 *
	 * @param pListener 监听器的参数
	 */
	public void removeOnCameraMoveStartedListener(OnCameraMoveStartedListener pListener) {
		impl.removeOnCameraMoveStartedListener(pListener);
	}

	/**
	 * 添加监听相机移动
	 *
	 * @param pListener 监听器的参数.
	 */
	public void addOnCameraMoveListener(OnCameraMoveListener pListener) {
		impl.addOnCameraMoveListener(pListener);
	}

	/**
	 * 删除监听相机移动
	 */
	public void removeOnCameraMoveListener(OnCameraMoveListener pListener) {
		impl.removeOnCameraMoveListener(pListener);
	}

	/**
	 * 添加监听相机运动结束
	 */
	public void addOnCameraMoveEndedListener(OnCameraMoveEndedListener pListener) {
		impl.addOnCameraMoveEndedListener(pListener);
	}

	/**
	 * 删除监听相机移动结束
	 */
	public void removeOnCameraMoveEndedListener(OnCameraMoveEndedListener pListener) {
		impl.removeOnCameraMoveEndedListener(pListener);

	}

	/**
	 * 设置监听地图缩放结束
	 */
	public void setOnScaleChangedListener(OnScaleChangedListener pListener) {
		// Hands the public listener to impl unchanged, since OnScaleChangedListener extends impl's
		// interface.
		impl.setOnScaleChangedListener(pListener);
	}


	/**
	 * 设置一个监听器去监听地图点击事件
	 *
	 * @param onMapClickListener 地图点击监听器 监听地图点击事件; 如果是null，什么也不会发生.
	 */
	public void addOnMapClickListener(OnMapClickListener onMapClickListener) {
		// Only one public click listener is kept, so a second add replaces the first in the field.
		// The same impl adapter is registered on each call.
		this.onMapClickListener = onMapClickListener;
		impl.addOnMapClickListener(implMapClickListener);
	}


	/**
	 * 移除地图点击监听器
	 *
	 * @param listener 地图点击监听器
	 */
	public void removeOnMapClickListener(OnMapClickListener listener) {
		// The argument is not compared: the field is cleared and the adapter unregistered
		// whichever listener is passed.
		onMapClickListener = null;
		impl.removeOnMapClickListener(implMapClickListener);
	}

	/**
	 * 设置地图长按监听器去监听地图长按事件; Passing null 不会有任何反应.
	 *
	 */
	public void addOnMapLongClickListener(OnMapLongClickListener onMapLongClickListener) {
		// Like the click listener, only the latest long-click listener is kept.
		this.onMapLongClickListener = onMapLongClickListener;
		impl.addOnMapLongClickListener(implMapLongClickListener);
	}

	/**
	 * 移除地图长按监听器
	 *
	 */
	public void removeOnMapLongClickListener(OnMapLongClickListener listener) {
		// Only the adapter is unregistered; the stored public listener stays in its field.
		impl.removeOnMapLongClickListener(implMapLongClickListener);
	}

	/**
	 * Set a listener that will be invoked when an mark is clicked. Supplying null as a parameter results in no action when an mark is clicked.
	 *
	 */
	public void setOnMarkerClickListener(OnMarkerClickListener markerClickListener) {
		// Each setter from here stores the public listener and registers the matching adapter.
		// Passing null clears the field, so the adapter drops events or returns false instead of
		// calling anything.
		this.onMarkerClickListener = markerClickListener;
		impl.setOnMarkerClickListener(implMarkerClickListener);
	}

	/**
	 * Set a listener that will be invoked when an polygon is clicked. Supplying null as a parameter results in no action when an polygon is clicked.
	 *
	 */
	public void setOnPolygonClickListener(OnPolygonClickListener polygonClickListener) {
		this.onPolygonClickListener = polygonClickListener;
		impl.setOnPolygonClickListener(implPolygonClickListener);
	}

	/**
	 * Set a listener that will be invoked when an polyline is clicked. Supplying null as a parameter results in no action when a polyline is clicked.
	 *
	 * @param polylineClickListener 线点击监听器.
	 */
	public void setOnPolylineClickListener(OnPolylineClickListener polylineClickListener) {
		this.onPolylineClickListener = polylineClickListener;
		impl.setOnPolylineClickListener(implPolylineClickListener);
	}

	/**
	 * Set a listener that will be invoked when an infoWindow is clicked. Supplying null as a parameter results in no action when a infoWindow is clicked.
	 *
	 */
	public void setOnInfoWindowClickListener(OnInfoWindowClickListener onInfoWindowClickListener) {
		this.onInfoWindowClickListener = onInfoWindowClickListener;
		impl.setOnInfoWindowClickListener(implInfoWindowClickListener);
	}

	/**
	 * Set a listener that will be invoked when an infoWindow is long clicked. Supplying null as a parameter results in no action when an infoWindow is long clicked.
	 *
	 */
	public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener onInfoWindowLongClickListener) {
		this.onInfoWindowLongClickListener = onInfoWindowLongClickListener;
		impl.setOnInfoWindowLongClickListener(implInfoWindowLongClickListener);
	}

	/**
	 * Set a listener that will be invoked when an infoWindow is closed. Supplying null as a parameter results in no action when an infoWindow is closed.
	 *
	 */
	public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener onInfoWindowCloseListener) {
		this.onInfoWindowCloseListener = onInfoWindowCloseListener;
		impl.setOnInfoWindowCloseListener(implInfoWindowCloseListener);
	}

	/**
	 * set ripple circle finish listener
	 *
	 */
	public void setOnRippleCircleFinishListener(OnRippleCircleFinishListener l) {
		// The listener goes to impl directly, because its interface extends impl's.
		impl.setOnRippleCircleFinishListener(l);
	}

	public void snapshot(OnSnapshotReadyCallback callback) {
		// The callback type extends impl's snapshot callback, so impl calls it directly with the
		// bitmap.
		impl.snapshot(callback);
	}

	/**
	 * 通过指定的Layer来过滤特征查询结果集合
	 *
	 * @param screenLocation 地图屏幕上的一个二维点。
	 * @param layerIds       layerIds用来过滤特征查询结果。 一个特征工作只有当他们包含在提供的图层中才返回。
	 * @return 查询结果
	 */
	public List<OverlayFeature> queryRenderedFeatures(PointF screenLocation, String... layerIds) {
		// Each returned Feature is wrapped in a new OverlayFeature. Passing no layer ids sends an
		// empty array, and impl decides how that filters.
		List<OverlayFeature> list = new ArrayList<>();
		for (Feature feature : impl.queryRenderedFeatures(screenLocation, layerIds)) {
			list.add(new OverlayFeature(feature));
		}
		return list;
	}

	/**
	 * 通过指定的Layer来过滤特征查询结果集合
	 *
	 * @param rectF    表示屏幕空间的矩形区域。
	 * @param layerIds layerIds用来过滤特征查询结果。 一个特征工作只有当他们包含在提供的图层中才返回。
	 * @return 查询结果
	 */
	public List<OverlayFeature> queryRenderedFeatures(RectF rectF, String... layerIds) {
		// The rectangle variant is the one used by getMapPoi and getTrafficLine.
		List<OverlayFeature> list = new ArrayList<>();
		for (Feature feature : impl.queryRenderedFeatures(rectF, layerIds)) {
			list.add(new OverlayFeature(feature));
		}
		return list;
	}
	
	/**
	 * 设置交通图是否显示
	 *
	 * @param isEnabled 是否显示
	 */
    private void setTrafficEnabled(boolean isEnabled) {
		// Only line layers change: their visibility is set when the source layer is one of these
		// four names.
		String[] strlines = {"Trafficrtic", "Rticline", "Rticstdline", "Rtic"};
		// Fixed layer ids. A line layer whose id is in this list also has its visibility set, even
		// if its source layer is not a traffic name.
		String[] showLayers = {"34f6885d470048f285feed9b8b897df2", "367179b875814e369a195025a1d74523",
				"9829af6b53b548449440aff9c911ae19", "616f442a6ab54b36bd64acd4312e198d",
				"8cae5110aaa8414ba9908619010e2f6b", "1f51184f98f34d219436af86281c4f56",
				"5797f8ae5ebf4d598ba5bd628672cce7", "e5ac60cb640a4146ae8e336d31a9e81a",
				"373a8c5889c24e46b15925f2c383e4f9", "bbde815bd81b4193995190663d35434a",
				"9235ca933198498b867dc0609d35b3e0", "6e9dea270e03456ca8537b723ddec621",
				"67f1490e22bf4a2ab9bb615ec6c397f1", "d3ac3b22ff9749758cf17340578623b2",
				"c16a8ee7bb8a4cd59e7d9972c1ca52dd", "0a3e8e7cd4b94976b2e7e853b7c9f0ab",
				"b164c26a13244c338107599a70b38c3c", "65e4bcbbd76840d0b13c93d0dd3d617b",
				"2b4083481c2341c0a3bb061cf280f70f", "fe6e662c969d4995bddb78ef0a0e31b1",
				"7f71e82ced5241afba3b85f515a79c63", "abed1ae68be44d2eb96c5185fd194fb3",
				"1b7c09ba77ea479f927e27f4e93060ad", "c8ce8b5716ce47d2aa5ecf22b933be45",
				"53383477cfd146b49cadd805e5f1b6bd", "4c2764f5dc064e2fb5ef504e0814f087",
				"adc9097129344c85b457c0da6a280c2f", "d05557c97eb84980901ffe04e2aea04d",
				"d2db4b6f2baf4bc38041d8a00774742b", "2bec88b5f8d0480088916309e3b28d57",
				"d32918d2003b4d55822a15bd91057ea1", "7621805f30104a338e908fcea7c8a6fe",
				"193f8c15a29b4df487b8fb88f72f4f4c", "8b2e5a458ba1412aaf19de9cb9080d52",
				"809f219f7a20469a8df3b67fe766d08f", "e9103b08c4a14628aa13eea68ffdb8ee",
				"7f167983074548308411afe337f10951", "0af1e668401d455f8ad693eb0dd3f8e2",
				"9c723c84918d40cfb92f41e0ab83eb6f", "12d720c7a2b4448b8804789ac05c05d1",
				"943d39030f784c68bc130a67b2a9117d", "d8756a7d79294e379d8ea8d35daa31da",
				"166febedb2ec402c878e4bb4fcfd9ee4", "52e27a6041144a2a84046f3fd0dbe078",
				"0769ff191c1c452699b979005d154d63", "b48ae9ef0caf4fbb92f39dbe61b18414",
				"bfac99a4d0ba41c8bd68b265a3e1bec8", "f52af761f9ee463f948fb24f5ef199d9",
				"3225068557a149f1868ca916f372e08e", "241d120830e44a379635e1eb86ba402c",
				"4e0b13ee476c406b8f9c1517d613c575", "1d6f5547fe8b4e8389e99e13d20bfcad",
				"f7f3b6547b0c49ddb2ef061e87d8b479", "d967b38400ab45ac9d373a1f5f235fcc",
				"e74f73f06a7d4a788b6bd4f021e5cef6", "86c3fd2c4e8f4bdd99fb5a011771cd6b",
				"1b46be0a986a41c0a59a13138cc887e4", "1e952e252b9745d1b9406488f9528c2d",
				"5a896816e371483eb8313d2aa723ebf4", "bcc2cb6a22b9431a8f635810b502227e",
				"1f7f7ca1ae714d99a6c5e4adff6b7b90", "21db0c167e304b869a474aa451a5f7a4",
				"de9c9b2b5ebb4ba68214a7002fd88a39", "44e153041b4b4af888f0f3ae6dc36bae",
				"1c364de42eae46e7aa723cf5ab41de50", "fac511b1a92347dca0ca4d58f119b3d7",
				"15db7c8cf93749ccbeb7fb786afc2e02", "9b46fcc748364d3985f0b29d3a4bac75",
				"b63793e8b53546d0b08b6197ddc1f682", "419a1fd895934847840371e579603b0f",
				"ab55c81b4e5146bf946bd4c726d1faea", "d3c39b94bac84751a0ec5bd43d00571b",
				"95a5eda95e5045e7a58712a35912dec6", "c330fc7052a5411e9987c7030ac7e1dc",
				"5df2d4407c234229b43d84b678d78976", "3f6dca897b0f48f1bb373b65a43b2b27",
				"2c5e2c0b6b874803a3193d356ad7234e", "65166dc89155450d91df1db8d61cf2ca",
				"80b59c28453e45909ca96cede8feb2f1", "0fa506d0d87841ca913b5a0da05041a7",
				"c06b7a7dd12342eb96da5c6794f6c571", "f57223683b7b4aaaabbe14dbf4e001c1",
				"6e0bea6773f149c89584e3be9be76d62", "b2213bc3c7d3436592a3954377f68af2",
				"5e0e8f3c609a43a0aebf14b2eebd7432", "eab81589155d4d4daeb2b83c79a7640f",
				"c3a78de5ac33432cb8836c3b28efe56c", "128ae600812442aca46bc806265f3df2",
				"2861f60f219b40f7b3a54da0efa0511a", "6fa4b9c4569449c4b0bdaf9df25f8d2c",
				"3ee52c4d080c465d9c114ba51fda0c74", "1b33d5b3b32e42af9c19bed5a11c4d41",
				"0946bb0ac63d412d93fb5f0fd6a7bd06", "d397b7d909ef44b3abc272c356fefd39",
				"c2b63404655747958f6341f88df8642b", "fd0a1cb26ff34af28407daebca013376",
				"385b8e51015e46529253cc1bb25c060f", "a91d760d4a9d47e7811615947e687ffd",
				"ded2746f27184691b5ec5cfb92e3e6bb", "017a95c5215d462dbff5739bd92a7a37",
				"1d3e0d0a9fa949788d5b052e3703deee", "4983752ab9994686804a50241583d562",
				"637b09828da14746827e51cd14df08e5", "79e6d15aeddd470ebd8096cf79f1afa4",
				"e8512046a0704bf298d0b9c1727cc80c", "cb1fdb8173d448a28ba8ad1dd3c7d4f4",
				"40997dcf277a49b78e0acca84b9b2b73", "5d01d25aef4a4bc799825d715adce415",
				"bb768d46fbb14b52b5c569444d18ecd1", "f4a710238bb146efa7402f2893517976",
				"16f1e541de21431983774d6303aae75c", "68b9508f328046a19af4a42d9cae6ebc",
				"bb5c56b30bd346ea8d3ac0013afd7c44", "5a0a9c689d4949af9870f16b30cff78f",
				"8a3b111cef054d9fa522f89563130fea", "3c8d3ba122c14c7295901e596c384307",
				"436a84b0501d47fea9897bca04f3f600", "e414d633bde740428caae7b1f3159b57",
				"c798cc2d19d24d3083446c112ba07bdf", "983fb1ed023f4ff9bf60f44e252e39e2",
				"ba87151f027d44febd16b517cf0b24cc", "7093e8b4262947798d2f15fe6736caa9",
				"01c1288ef1aa4cb88d76149208e18118", "e40212000b194180b84614c5e5d63453",
				"19c2a2dd6b0d47788acacc07460a2f52", "213f60df4bb14b6b92ad093679832f80",
				"939ca363f304402a98ce7a2969ef856f", "9b4dd9213cb94356af4ee443bec71967",
				"82ed9ad48aed47d19ae45e641d33230e", "8955dd7ebcc64ae8802bd7401be19974",
				"779449f3f9ef4e089e52eeedbd566511", "2d8d8d2dd5f2491fba3d1699e2ef1fd8",
				"b7e37ab6187d47e5b8a0f5497fe91924", "ba4f430e16a64a8097a26f22972a1fdd",
				"ae1f763c10394d1ba6bc50f8e991d9c8", "a7252a0fb8a9416687f653d9b2b84c8a",
				"443b94a1dc094a2a9c5908c2b59ccc61", "cb4577ce595942b485226d1ea6e6da2b",
				"1f60ebba73594341a55631ea47d36b29", "ca724b880a014e1a923b647841e52d1d",
				"eecd71711ab84507b900bff67ea03203", "2e870910b27c41bb81405379147ae5b3",
				"4d522663c34e45028e2a28ad37a8238f", "f94d99305f314dbdab640687ece7b2b7",
				"d3125dcadee041fa8eb278e24029ea70", "3fb576b849124544accf49e0740a55d3",
				"445a51f9e56240898861bbbc77e65a96", "d157853d31df438fa82f4d60c765680e",
				"3a16407d94ce43e6a438d8de368d1056", "e3842f0eb4b44ffaac26d9846fccbcb0",
				"a55f23c5d10a45f9ae627bca2fca2888", "820ad247078a483cabf7f94b3b4736ed",
				"4f6452ae537940acaba3d4888ce2bbed", "8f409133d7d24061a0682c351f0dec82",
				"39c5fe27c1024b278eb531d0392de283", "84ff398c120942d0bad6cc698558e561",
				"8a94dc2d191246c19533a980fed19d79", "2efa9d6ea63f4fc98fe471b2dcaa4e1d"};
		// Without a style or with no layers nothing changes. Non-line layers are never touched.
		List<ImplLayer> layers = getLayers();
		if (layers != null && layers.size() > 0) {
			for (ImplLayer tempLayer : layers) {
				if (tempLayer instanceof ImplLineLayer) {
					String sourceLayer = ((ImplLineLayer) tempLayer).getSourceLayer();
					for (String strid : strlines) {
						if (sourceLayer.equals(strid)) {
							if (isEnabled) {
								tempLayer.setProperties(ImplPropertyFactory.visibility("visible"));
							} else {
								tempLayer.setProperties(ImplPropertyFactory.visibility("none"));
							}
						}
					}
					// The inner loop stops at the first matching id, since ids can appear at most
					// once per layer.
					String strid = tempLayer.getId();
					for (String showid : showLayers) {
						if (strid.equals(showid)) {
							if (isEnabled) {
								tempLayer.setProperties(ImplPropertyFactory.visibility("visible"));
								break;
							} else {
								tempLayer.setProperties(ImplPropertyFactory.visibility("none"));
								break;
							}
						}
					}
				}
			}


		}

	}

	/**
	 * 设置交通图功能启用或禁用。
	 *
	 * @param enabled true显示交通图，false不显示。 默认值是false
	 */
	public void setTrafficShow(final boolean enabled) {
		// Does nothing for a map built with a null impl. Otherwise the helper sets visibility and
		// starts or stops the refresh loop.
		if (trafficControl != null) {
			trafficControl.showTraffic(enabled);
		}
	}

	/**
	 * set traffic show rote
	 *
	 * @param rote Size seconds
	 */
	public void setTrafficRote(int rote) {
		// The value is in seconds; see the conversion in the traffic helper.
		if (null != trafficControl) {
			trafficControl.setTrafficRote(rote);
		}
	}

	/**
	 * Adds three 120 by 120 rounded-corner icons with a 20.0 corner radius and fixed colours, each
	 * only if its name has no image yet. They go through addImage, so the names enter imageNames
	 * and removeImagesAll removes them too.
	 */
	void addDefaultImage() {
		if (getImage("lantario_cluster_default_icon1") == null) {
			Bitmap bt1 = ImplBitmapUtils.getRoundedCornerBitmap(120, 120, 20.0f, Color.parseColor("#f28cb1"));
			addImage("lantario_cluster_default_icon1", bt1);
		}
		if (getImage("lantario_cluster_default_icon2") == null) {
			Bitmap bt2 = ImplBitmapUtils.getRoundedCornerBitmap(120, 120, 20.0f, Color.parseColor("#f1f075"));
			addImage("lantario_cluster_default_icon2", bt2);
		}
		if (getImage("lantario_cluster_default_icon3") == null) {
			Bitmap bt3 = ImplBitmapUtils.getRoundedCornerBitmap(120, 120, 20.0f, Color.parseColor("#51bbd6"));
			addImage("lantario_cluster_default_icon3", bt3);
		}
	}



	/**
	 * Drives the traffic overlay. It switches the traffic line layers on or off and, while traffic
	 * is shown, refreshes traffic data with a repeating Handler message. It is only created when
	 * the map has an impl, so every LantaRio traffic entry point checks it for null first.
	 */
	private static class TrafficShow {
		/**
		 * Message code used both to post and to cancel the refresh messages; handleMessage ignores
		 * any other code.
		 */
		private final static int TRFFICFLAG = 93618349;
		/**
		 * Read directly by the Handler on each tick to decide whether to schedule the next
		 * refresh.
		 */
		public boolean isShowTraffic;
		/**
		 * Written by onPause and read by onResume to bring traffic back to its state at pause
		 * time.
		 */
		private boolean isPreTraffic;
		/**
		 * Default delay between refreshes: 1 × 60 × 1000 = 60000 ms, one minute.
		 */
		private int mTrafficrote = 1 * 60 * 1000; //milliseconds
		/**
		 * The application context is kept rather than the caller's context.
		 */
		private Context mContext;
		private LantaRio mLantaRio;
		private TrafficShowChangeLister lister;
		private MyHandler mHandler;

		public TrafficShow(Context context, LantaRio lantaRio, TrafficShowChangeLister lister) {

			this.mContext = context.getApplicationContext();
			this.mLantaRio = lantaRio;
			this.lister = lister;
			// The no-argument Handler constructor binds to the Looper of the current thread.
			// TrafficShow, and so any LantaRio built with a non-null impl, must be created on a
			// thread that has one. Refreshes then run on that thread.
			mHandler = new MyHandler(this);

		}

		/**
		 * Converts seconds to milliseconds: 30 becomes 30000. The new delay applies from the next
		 * reschedule, because an already posted message keeps its delay. Values above 2147483
		 * seconds overflow int.
		 */
		public void setTrafficRote(int rote) {
			this.mTrafficrote = rote * 1000;
		}

		public boolean isShowTraffic() {
			return isShowTraffic;
		}

		/**
		 * Visibility is set first, then pending refreshes are dropped and one immediate message is
		 * posted. That message refreshes once and keeps looping only while isShowTraffic is true,
		 * so switching off still does one last refresh. Calling this twice in a row does not start
		 * two loops, because the pending message is removed first.
		 */
		public void showTraffic(boolean enabled) {
			if (enabled) {
				isShowTraffic = true;
			} else {
				isShowTraffic = false;
			}
			mLantaRio.setTrafficEnabled(isShowTraffic);
			mHandler.removeMessages(TRFFICFLAG);
			mHandler.sendEmptyMessage(TRFFICFLAG);
			// LantaRio passes null for lister, so when built from LantaRio neither callback fires.
			if (lister != null) {
				if (isShowTraffic) {
					lister.onTmc();
				} else {
					lister.offTmc();
				}
			}

		}

		public void onResume() {
			// Calling showTraffic with false when traffic was off at pause still posts one refresh
			// message.
			showTraffic(isPreTraffic);
		}

		public void onPause() {
			// Switching off through showTraffic cancels the loop. The previous state is recorded
			// so onResume restores it.
			if (isShowTraffic) {
				showTraffic(false);
				isPreTraffic = true;
			} else {
				isPreTraffic = false;
			}

		}

		/**
		 * Callbacks for the traffic state; showTraffic calls onTmc when traffic turns on and
		 * offTmc when it turns off.
		 */
		public interface TrafficShowChangeLister {
			void onTmc();

			void offTmc();
		}

		/**
		 * Reaches its TrafficShow through a weak reference; once that object has been collected,
		 * messages are dropped.
		 */
		private class MyHandler extends Handler {
			private WeakReference<TrafficShow> activityWeakReference;

			public MyHandler(TrafficShow trafficShow) {
				this.activityWeakReference = new WeakReference<TrafficShow>(trafficShow);
			}

			@Override
			public void handleMessage(Message msg) {
				TrafficShow activity = activityWeakReference.get();
				if (activity != null) {
					if (msg.what == TRFFICFLAG) {
						// The refresh runs before the next message is posted, so ticks are spaced
						// by mTrafficrote after each refresh. When traffic is off, any remaining
						// refresh message is removed instead.
						activity.mLantaRio.upDataTraffic();
						if (activity.isShowTraffic) {
							activity.mHandler.sendEmptyMessageDelayed(TRFFICFLAG, activity.mTrafficrote);
						} else {
							activity.mHandler.removeMessages(TRFFICFLAG);
						}
					}
				}
			}
		}
	}


	/**
	 * A callback interface for interacting with the animation that moves the camera.
	 *
	 * @see LantaRio#animateCamera(CameraUpdate, int, CancelableCallback)
	 */
	public interface CancelableCallback extends ImplLantaRio.CancelableCallback{
		/**
		 * 相机动画被取消时调用。
		 */
		void onCancel();

		/**
		 * 相机动画完成时调用
		 */
		void onFinish();
	}


	/**
	 * 自定义弹出窗口的适配器
	 */
	public interface InfoWindowAdapter {
		/**
		 * 自定义布局实现一个弹出窗口
		 *
		 */
		View getInfoWindow(Marker pMarker);

	}

	/**
	 * Interface definition for a callback to be invoked when an infoWindow is closed
	 */
	public interface OnInfoWindowCloseListener {
		/**
		 * Called when the info window for a marker has been closed.
		 *
		 * @param pMarker The marker that was closed.
		 */
		void onInfoWindowClose(Marker pMarker);
	}


	/**
	 * Interface definition for a callback to be invoked when an info window is long pressed.
	 */
	public interface OnInfoWindowLongClickListener {
		/**
		 * Called by the impl long-press adapter with a new Marker wrapper; nothing is returned, so
		 * the press cannot be marked consumed.
		 */
		void onInfoWindowLongClick(Marker pMarker);
	}

	/**
	 * Interface definition for a callback to be invoked when an info window is clicked.
	 */
	public interface OnInfoWindowClickListener {

		/**
		 * Called when an infowindow for a marker has been clicked.
		 *
		 * @param pMarker
		 * @return whether the listener has consumed the event
		 */
		boolean onInfoWindowClick(Marker pMarker);
	}

	/**
	 * Interface definition for a callback to be invoked when a polyline is clicked.
	 */
	public interface OnPolylineClickListener {
		/**
		 * Called when an polyline has been clicked
		 *
		 * @param pPolyline The polyline that was clicked.
		 */
		void onPolylineClick(Polyline pPolyline);
	}


	/**
	 * Called from the impl polygon adapter with a new Polygon wrapper around the clicked impl
	 * polygon.
	 */
	public interface OnPolygonClickListener {
		/**
		 * Called when an polygon has been clicked.
		 *
		 * @param pPolygon
		 */
		void onPolygonClick(Polygon pPolygon);
	}

	/**
	 * Interface definition for a callback to be invoked when a mark is clicked
	 */
	public interface OnMarkerClickListener {
		/**
		 * This callback is called in response to clicks on the mark.
		 *
		 * @param pMarker
		 * @return whether the listener has consumed the event
		 */
		boolean onMarkerClick(Marker pMarker);
	}

	/**
	 * Interface definition for a callback to be invoked when the map has been long clicked. A listener can be registered {@link #addOnMapLongClickListener(OnMapLongClickListener)}
	 */
	public interface OnMapLongClickListener {
		/**
		 * Called upon a map long click.
		 *
		 * @param pPoint The geographic projection of the long press.
		 */
		void onMapLongClick(LatLng pPoint);
	}

	/**
	 * Receives the clicked point converted from the impl point; the adapter returns false whatever
	 * this listener does.
	 */
	public interface OnMapClickListener {
		/**
		 * Called upon a map click.
		 *
		 * @param pPoint The geographic projection of the click.
		 */
		void onMapClick(LatLng pPoint);
	}



	/**
	 * A callback interface for when the scale changes.
	 */
	public interface OnScaleChangedListener extends ImplLantaRio.OnScaleChangedListener {

		/**
		 * Called scale changed.
		 *
		 * @param scale the new scale
		 */
		@Override
		void onScaleChanged(int scale);
	}

	/**
	 * A callback interface for listening to compass animation events.
	 */
	public interface OnCompassAnimationListener extends ImplLantaRio.OnCompassAnimationListener {

		/**
		 * Called when compass animation starts.
		 */
		@Override
		void onCompassAnimation();

		/**
		 * Called when compass animation finishes.
		 */
		@Override
		void onCompassAnimationFinished();
	}
	/**
	 * A callback interface for when the camera stops moving.
	 */
	public interface OnCameraMoveEndedListener extends ImplLantaRio.OnCameraMoveEndedListener{
		/**
		 * Reason codes declared on this interface; impl supplies the reason value itself.
		 */
		public final static int REASON_API_GESTURE = 1;
		public final static int REASON_DEVELOPER_ANIMATION = 2;
		public final static int REASON_API_ANIMATION = 3;

		/**
		 * Called when the camera stops moving.
		 *
		 * @param reason integer indicating why the camera stopped movement
		 */
		@Override
		void onCameraMoveEnded(int reason);
	}

	/**
	 * The camera listener interfaces here extend impl's, so the same object is registered with
	 * impl, and that same object must be passed to the remove methods.
	 */
	public interface OnCameraIdleListener extends ImplLantaRio.OnCameraIdleListener {

		/**
		 * Called when the camera becomes idle.
		 * 相机停止移动时调用。
		 */
		@Override
		void onCameraIdle();
	}

	public interface OnCameraMoveCanceledListener extends ImplLantaRio.OnCameraMoveCanceledListener {

		/**
		 * Called when a camera movement has been canceled.
		 * 相机运动被取消时调用。
		 */
		@Override
		void onCameraMoveCanceled();
	}

	public interface OnCameraMoveListener extends ImplLantaRio.OnCameraMoveListener {

		/**
		 * Called while the camera is moving.
		 * 相机移动时调用。
		 */
		@Override
		void onCameraMove();
	}

	public interface OnCameraMoveStartedListener extends ImplLantaRio.OnCameraMoveStartedListener {

		public final static int REASON_API_GESTURE = 1;
		public final static int REASON_DEVELOPER_ANIMATION = 2;
		public final static int REASON_API_ANIMATION = 3;

		/**
		 * Called when the camera starts moving.
		 * 相机开始移动时调用。
		 *
		 * @param reason integer indicating why the camera started moving
		 */
		@Override
		void onCameraMoveStarted(int reason);
	}

	/**
	 * Passed unchanged to impl by getStyle and setStyleUrl; it is not called when setStyleUrl
	 * skips a repeated URL.
	 */
	public interface OnStyleLoadedListener extends ImplLantaRio.OnStyleLoadedListener {
		/**
		 * Invoked when the LantaRio style has loaded.
		 *
		 * @param url the loaded style
		 */
		@Override
		void onStyleLoaded(String url);
	}

	/**
	 * A callback interface for when ripple circle finished
	 */
	public interface OnRippleCircleFinishListener extends ImplLantaRio.OnRippleCircleFinishListener {

		/**
		 * Called when the ripple circle finished
		 */
		@Override
		void OnRippleCircleFinish();
	}

	/**
	 * A callback interface for when a map snapshot is ready
	 */
	public interface OnSnapshotReadyCallback extends ImplLantaRio.SnapshotReadyCallback {
		/**
		 * Receives the bitmap impl produces for snapshot().
		 */
		@Override
		void onSnapshotReady(Bitmap bitmap);
	}
}
