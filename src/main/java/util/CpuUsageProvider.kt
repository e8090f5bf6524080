package util

import android.os.Process
import android.os.SystemClock
import android.system.Os
import android.system.OsConstants
import app.util.CpuUsage
import java.io.File

/**
 * Measures this process's CPU use since it started, from /proc/self/stat. For example, 30 s of
 * CPU time over a process age of 120 s on 4 cores is 25 % on average, 6.25 % relative to all
 * cores.
 */
object CpuUsageProvider {

    // Field numbers in /proc/<pid>/stat, counted from 1: user time, system time, start time.
    private const val UTIME_FIELD = 14
    private const val STIME_FIELD = 15
    private const val STARTTIME_FIELD = 22

    /**
     * Null when /proc is unreadable or the numbers make no sense.
     */
    @JvmStatic
    fun cpuUsage(): CpuUsage? = try {
        val stat = File("/proc/${Process.myPid()}/stat").readText()
        // The command name in field 2 may hold spaces, so the fields after it are split from
        // after its closing parenthesis; that part starts with field 3.
        val fields = stat.substring(stat.lastIndexOf(')') + 2).trim().split(" ")
        fun field(number: Int): Long = fields[number - 3].toLong()
        val clockSpeedHz = Os.sysconf(OsConstants._SC_CLK_TCK)
        val numCores = Runtime.getRuntime().availableProcessors().toLong()
        val cpuTimeSec = (field(UTIME_FIELD) + field(STIME_FIELD)) / clockSpeedHz
        val processTimeSec = SystemClock.elapsedRealtime() / 1000.0 - field(STARTTIME_FIELD).toDouble() / clockSpeedHz
        if (clockSpeedHz <= 0 || processTimeSec <= 0.0) {
            null
        } else {
            val avgUsagePercent = (field(UTIME_FIELD) + field(STIME_FIELD)) * 100.0 / clockSpeedHz / processTimeSec
            CpuUsage(numCores, clockSpeedHz, cpuTimeSec, processTimeSec, avgUsagePercent, avgUsagePercent / numCores)
        }
    } catch (e: Exception) {
        null
    }
}
