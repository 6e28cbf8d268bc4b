// Stand-in for the device metrics client (vendor service, not to be had).
package com.amazon.client.metrics;

public interface MetricsFactory {
    MetricEvent createConcurrentMetricEvent(String program, String source);

    void record(MetricEvent event);
}
