/*
 * Keeps, for each pair of event type and publisher account, only events whose publish time is not
 * older than the newest one already accepted for that pair. A single shared instance holds a map
 * from that pair to the latest accepted time. The map lives across calls, so an event older than
 * one accepted in an earlier batch is dropped too.
 */
package com.quatetix.mysystem.imtest.event;

import com.netease.nimlib.sdk.event.model.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * EventFilter作用：相同帐号相同事件类型的事件中，过滤掉时间戳较旧的事件，只保留时间戳最新的事件。
 */

public class EventFilter {
    private EventFilter(){}
    private static class Instance{
        private static EventFilter instance = new EventFilter();
    }

    public static EventFilter getInstance(){
        return Instance.instance;
    }

    /**
     * Holds the latest accepted publish time per type-and-account key; an entry is only added or
     * raised, never lowered or removed.
     */
    private Map<KeyModel,Long> timeFilter = new HashMap<>();

    /**
     * Returns null for null or empty input, otherwise a new list in input order. Example for one
     * key with times 100, 90, 120: 100 is kept, 90 is dropped, and 120 is kept and stored. Equal
     * times pass, since only strictly older ones are skipped.
     */
    public List<Event> filterOlderEvent(List<Event> events){
        if(events == null || events.isEmpty()){
            return null;
        }

        List<Event> filterList = new ArrayList<>();
        for(Event event : events){
            KeyModel key = new KeyModel(event.getEventType(),event.getPublisherAccount());
            Long eventTime = event.getPublishTime();
            if(timeFilter.containsKey(key)){
                Long lastEventTime = timeFilter.get(key);
                //如果当前事件比之前的同类事件时间戳更小，就过滤掉，展示的是时间戳最新的事件
                if(eventTime<lastEventTime){
                    continue;
                }
            }
            timeFilter.put(key,eventTime);
            filterList.add(event);
        }
        return filterList;
    }

    /**
     * 键值对实体，包含事件类型和发布者帐号
     */
    private static class KeyModel{
        private int eventType;
        private String id="";

        public KeyModel(int eventType, String id) {
            this.eventType = eventType;
            this.id = id;
        }

        @Override
        public int hashCode() {
            return id!=null ? eventType+id.hashCode()*32 : eventType;
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == null || !(obj instanceof KeyModel)){
                return false;
            }
            KeyModel other = (KeyModel)obj;
            return this.eventType == other.eventType && (this.id!=null ? this.id.equals(other.id) : other.id==null);
        }
    }
}
