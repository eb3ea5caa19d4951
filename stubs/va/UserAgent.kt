// Stand-in for Firebase's user-agent publisher type (not rebuilt here).
package va

interface g_2
