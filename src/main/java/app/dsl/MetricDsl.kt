package app.dsl

/**
 * Wraps a Metric.Builder, forwarding min, max, weight and enabled to it, and build returns the
 * Metric. The wrapper checks nothing itself, such as min against max.
 */
class MetricDsl private constructor(
	private val builder: Metric.Builder
){
	
	fun setMin(value: Int)
	{
		builder.setMin(value)
	}
	
	fun setMax(value: Int)
	{
		builder.setMax(value)
	}
	
	fun build(): Metric
	{
		return builder.build()
	}
	
	fun setWeight(value: Float)
	{
		builder.setWeight(value)
	}
	
	fun setEnabled(value: Boolean)
	{
		builder.setEnabled(value)
	}
	
	companion object {
		fun create(builder: Metric.Builder): MetricDsl {
			return MetricDsl(builder)
		}
	}
}
