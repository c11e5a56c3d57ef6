/*
 * Reads R.string.channel through App's context, so it works only after App.onCreate has run.
 */
package tai.mengzhu.circle.entity;

import fengxi.dram.player.R;

import tai.mengzhu.circle.App;

/**
 * The build's store channel.
 */
public class ChannelIdConfig {

    public static String getValue() {
        return App.getContext().getString(R.string.channel);
    }
}
