// Stand-in for the Airpush SDK (no registry serves it): its banner view, which the app only names.
package com.qlwtol.zrnrlm105352;

public class AdView {
}
