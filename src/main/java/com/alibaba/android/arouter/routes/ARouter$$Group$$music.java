package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavador.dev.assistant.ui.entertainment.SongListActivity;
import com.quavador.dev.assistant.ui.hifi.HifiAlbumListActivity;
import com.quavador.dev.assistant.ui.hifi.HifiArtistActivity;
import com.quavador.dev.assistant.ui.hifi.HifiArtistDetailActivity;
import com.quavador.dev.assistant.ui.hifi.HifiCategoryActivity;
import com.quavador.dev.assistant.ui.hifi.HifiSongListActivity;
import com.quavador.dev.assistant.ui.music.MediaSessionActivity;
import com.quavador.dev.assistant.ui.profile.collection.CollectionsActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter route table in the form arouter-compiler 1.5 writes it (no annotation processor runs in
 * this build: written from the @Route and @Autowired annotations of the compiled classes).
 */
public class ARouter$$Group$$music implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/music/activity/collections", RouteMeta.build(RouteType.ACTIVITY, CollectionsActivity.class, "/music/activity/collections", "music", null, -1, 1));
    atlas.put("/music/activity/hifi/albums", RouteMeta.build(RouteType.ACTIVITY, HifiAlbumListActivity.class, "/music/activity/hifi/albums", "music", new java.util.HashMap<String, Integer>(){{put("menuType", 8); put("id", 8); put("title", 8); }}, -1, 1));
    atlas.put("/music/activity/hifi/artist", RouteMeta.build(RouteType.ACTIVITY, HifiArtistActivity.class, "/music/activity/hifi/artist", "music", null, -1, 1));
    atlas.put("/music/activity/hifi/artist/albums", RouteMeta.build(RouteType.ACTIVITY, HifiArtistDetailActivity.class, "/music/activity/hifi/artist/albums", "music", new java.util.HashMap<String, Integer>(){{put("coverUrl", 8); put("id", 8); put("title", 8); put("type", 8); }}, -1, 1));
    atlas.put("/music/activity/hifi/category", RouteMeta.build(RouteType.ACTIVITY, HifiCategoryActivity.class, "/music/activity/hifi/category", "music", null, -1, 1));
    atlas.put("/music/activity/hifi/songs", RouteMeta.build(RouteType.ACTIVITY, HifiSongListActivity.class, "/music/activity/hifi/songs", "music", new java.util.HashMap<String, Integer>(){{put("coverUrl", 8); put("id", 8); put("title", 8); put("type", 8); }}, -1, 1));
    atlas.put("/music/activity/session", RouteMeta.build(RouteType.ACTIVITY, MediaSessionActivity.class, "/music/activity/session", "music", null, -1, 1));
    atlas.put("/music/activity/songs", RouteMeta.build(RouteType.ACTIVITY, SongListActivity.class, "/music/activity/songs", "music", new java.util.HashMap<String, Integer>(){{put("folderId", 8); put("coverUrl", 8); put("folderType", 3); put("title", 8); }}, -1, 1));
  }
}
