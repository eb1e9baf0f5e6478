/*
 * Fills a caller-supplied map with the two routes of the module_flavor group, keyed by their full
 * paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zm.king.HwHomeFragment;
import com.zm.king.HwPlayActivity;

import java.util.Map;

public class ARouter$$Group$$module_flavor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path string serves as both map key and RouteMeta path, and the parameter map is null;
    // put replaces any entry already stored under this key.
    atlas.put("/module_flavor/home", RouteMeta.build(RouteType.FRAGMENT, HwHomeFragment.class, "/module_flavor/home", "module_flavor", null, -1, -2147483648));
    atlas.put("/module_flavor/play", RouteMeta.build(RouteType.FRAGMENT, HwPlayActivity.class, "/module_flavor/play", "module_flavor", null, -1, -2147483648));
  }
}
